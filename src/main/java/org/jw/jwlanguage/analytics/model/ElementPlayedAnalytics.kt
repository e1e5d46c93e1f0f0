/*
 * Records one playback of an element, with its entity type, an optional entity id, a pictures flag
 * and a timestamp that defaults to creation time. Instances can be sorted and sent through an
 * Android Parcel, where the creator reads fields back in the same order they were written.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.publication.EntityType

data class ElementPlayedAnalytics(
    val elementId: String,
    val entityType: EntityType,
    val entityId: String?,
    val isPictures: Boolean,
    val timestamp: Long = System.currentTimeMillis()
) : Comparable<ElementPlayedAnalytics>, Parcelable {

    /**
     * Sorts by each property in turn, so the timestamp only decides between records whose other
     * fields match; a null entityId sorts before any non-null one.
     */
    override fun compareTo(other: ElementPlayedAnalytics): Int =
        compareValuesBy(this, other, ElementPlayedAnalytics::elementId, ElementPlayedAnalytics::entityType, ElementPlayedAnalytics::entityId, ElementPlayedAnalytics::isPictures, ElementPlayedAnalytics::timestamp)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(elementId)
        // The enum is stored by its constant name, and valueOf on read throws if that name no
        // longer exists.
        writeString(entityType.name)
        writeString(entityId)
        // Parcel has no boolean field here, so the flag is written as 1 or 0 and read back as any
        // non-zero value.
        writeInt(if (isPictures) 1 else 0)
        writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElementPlayedAnalytics> = object : Parcelable.Creator<ElementPlayedAnalytics> {
            // The reads must follow the exact field order of writeToParcel, or values shift into
            // the wrong properties.
            override fun createFromParcel(parcel: Parcel): ElementPlayedAnalytics = with (parcel) {
                ElementPlayedAnalytics(
                    readString()!!,
                    EntityType.valueOf(readString()!!),
                    readString(),
                    readInt() != 0,
                    readLong()
                )
            }

            override fun newArray(size: Int): Array<ElementPlayedAnalytics?> {
                return arrayOfNulls(size)
            }
        }
    }
}
