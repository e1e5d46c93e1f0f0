/*
 * Carries a tag's name in one language plus an optional CrudType, and can pass through an Android
 * Parcel. The parcel holds tagId, languageCode, the nullable tagName, a 0/1 presence flag, then
 * the crudType name only when the flag is 1; createFromParcel reads them back in that order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

import kotlin.comparisons.compareValues

data class SentenceTagLanguage(
    val tagId: String,

    val languageCode: String,

    val tagName: String?,

    val crudType: CrudType? = null

) : Parcelable,
    Comparable<SentenceTagLanguage> {

    override fun compareTo(other: SentenceTagLanguage): Int {
        // Sorts by tagName only, ignoring tagId and languageCode; compareValues puts a null
        // tagName before any non-null name, and two null names compare as 0.
        return compareValues(tagName, other.tagName)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagId)
        dest.writeString(languageCode)
        // writeString accepts null, and the matching readString below keeps it without !!, so a
        // missing name travels through the parcel as null.
        dest.writeString(tagName)
        // The presence flag comes after tagName, so the reader must take all three strings before
        // it reads the flag.
        if (crudType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(crudType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceTagLanguage> = object : Parcelable.Creator<SentenceTagLanguage> {
            override fun createFromParcel(`in`: Parcel): SentenceTagLanguage {
                return SentenceTagLanguage(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString(),
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        // An unknown enum name makes valueOf throw IllegalArgumentException, so
                        // writer and reader need the same CrudType constants.
                        CrudType.valueOf(`in`.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<SentenceTagLanguage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
