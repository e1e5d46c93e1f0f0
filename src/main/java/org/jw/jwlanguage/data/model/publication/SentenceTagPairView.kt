/*
 * Holds one tag paired between a primary and a target language, and can be sorted and passed
 * between Android components as a Parcelable. Ordering uses only tagOrder and primaryTagName,
 * while equals and hashCode use all five fields. writeToParcel and CREATOR must keep the same
 * field order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy

data class SentenceTagPairView(
        val tagId: String,
        val tagOrder: Int,
        val primaryLanguageCode: String,
        val primaryTagName: String,
        val targetLanguageCode: String)
    : Comparable<SentenceTagPairView>, Parcelable {

    override fun compareTo(other: SentenceTagPairView): Int {
        // Sorts by tagOrder and breaks ties with primaryTagName. Items that differ only in tagId
        // or language codes compare as 0 even though equals returns false.
        return compareValuesBy(this, other, {it.tagOrder}, {it.primaryTagName})
    }

    override fun toString(): String {
        // Returns just the primary tag name, without ids or language codes.
        return primaryTagName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceTagPairView) return false

        if (tagId != other.tagId) return false
        if (tagOrder != other.tagOrder) return false
        if (primaryLanguageCode != other.primaryLanguageCode) return false
        if (primaryTagName != other.primaryTagName) return false
        if (targetLanguageCode != other.targetLanguageCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + tagOrder
        result = 31 * result + primaryLanguageCode.hashCode()
        result = 31 * result + primaryTagName.hashCode()
        result = 31 * result + targetLanguageCode.hashCode()
        return result
    }

    /**
     * Writes a string, an int, then three strings. createFromParcel reads in exactly this order,
     * so reordering either side corrupts every field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagId)
        dest.writeInt(tagOrder)
        dest.writeString(primaryLanguageCode)
        dest.writeString(primaryTagName)
        dest.writeString(targetLanguageCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceTagPairView> = object : Parcelable.Creator<SentenceTagPairView> {
            override fun createFromParcel(parcel: Parcel): SentenceTagPairView {
                // The !! throws NullPointerException if a null string comes back, because every
                // property is non-null.
                val tagId = parcel.readString()!!
                val tagOrder = parcel.readInt()
                val primaryLanguageCode = parcel.readString()!!
                val primaryTagName =  parcel.readString()!!
                val targetLanguageCode =  parcel.readString()!!
                return SentenceTagPairView(tagId, tagOrder, primaryLanguageCode, primaryTagName, targetLanguageCode)
            }

            override fun newArray(size: Int): Array<SentenceTagPairView?> = arrayOfNulls(size)
        }
    }
}
