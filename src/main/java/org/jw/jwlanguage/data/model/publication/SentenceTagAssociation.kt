/*
 * Links a sentence id to a tag id with an optional CrudType, and can pass through an Android
 * Parcel. The parcel layout is sentenceId, tagId, a 0/1 presence flag, then the crudType name only
 * when the flag is 1, and createFromParcel reads those values back in that same order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

import kotlin.comparisons.compareValuesBy

data class SentenceTagAssociation(
    val sentenceId: String,

    val tagId: String,

    val crudType: CrudType? = null

) : Parcelable,
    Comparable<SentenceTagAssociation> {

    override fun compareTo(other: SentenceTagAssociation): Int {
        // Sorts by sentenceId, then tagId; crudType is ignored, so the same link with different
        // CrudType values compares as 0.
        return compareValuesBy(this, other, { it.sentenceId }, { it.tagId })
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sentenceId)
        dest.writeString(tagId)
        // A flag of 0 writes nothing further, so the reader must not try to read a name string
        // after it.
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
        val CREATOR: Parcelable.Creator<SentenceTagAssociation> = object : Parcelable.Creator<SentenceTagAssociation> {
            override fun createFromParcel(`in`: Parcel): SentenceTagAssociation {
                return SentenceTagAssociation(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    if (`in`.readInt() == 0) {
                        null
                    } else {
                        CrudType.valueOf(`in`.readString()!!)
                    }
                )
            }

            // Gives a nullable array of the requested size for Parcelable array handling; its
            // slots start null.
            override fun newArray(size: Int): Array<SentenceTagAssociation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
