/*
 * Pairs a tag id with an ordering number and an optional CrudType, and can pass through an Android
 * Parcel. writeToParcel and CREATOR must agree on one field sequence: tagId, tagOrder, a 0/1
 * presence flag, then the crudType name only when the flag is 1.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

import kotlin.comparisons.compareValues

data class SentenceTag(
    val tagId: String,

    val tagOrder: Int,

    val crudType: CrudType? = null

) : Parcelable,
    Comparable<SentenceTag> {

    /**
     * Orders by tagOrder alone, so two tags with different tagId but equal tagOrder compare as 0
     * even though equals reports them as different.
     */
    override fun compareTo(other: SentenceTag): Int {
        return compareValues(tagOrder, other.tagOrder)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagId)
        dest.writeInt(tagOrder)
        // Strings alone cannot mark a missing enum here, so the int flag tells the reader whether
        // a name string follows.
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
        val CREATOR: Parcelable.Creator<SentenceTag> = object : Parcelable.Creator<SentenceTag> {
            override fun createFromParcel(`in`: Parcel): SentenceTag {
                return SentenceTag(
                    `in`.readString()!!,
                    `in`.readInt(),
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        // valueOf rebuilds the enum from its written name; a name with no matching
                        // constant throws IllegalArgumentException.
                        CrudType.valueOf(`in`.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<SentenceTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
