/*
 * Holds one sentence variant for a language at given coordinates, sorts variants by coordinates
 * and then by permutation, and round-trips through an Android Parcel. CREATOR must read values in
 * the same order that writeToParcel writes them.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class SentencePermutation(
    val sentenceId: String,
    val languageCode: String,
    val coordinates: String,
    val permutation: String?,
    val crudType: CrudType? = null
) : Comparable<SentencePermutation>, Parcelable {

    /**
     * Permutation is compared only when coordinates tie, and a null permutation sorts first;
     * sentenceId, languageCode and crudType are ignored, so two objects that are not equal can
     * still compare as 0.
     */
    override operator fun compareTo(other: SentencePermutation) = compareValuesBy(this, other,
        SentencePermutation::coordinates,
        SentencePermutation::permutation
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sentenceId)
        out.writeString(languageCode)
        out.writeString(coordinates)
        out.writeString(permutation)
        // A 0/1 flag tells the reader whether a name string follows.
        if (crudType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(crudType.name)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SentencePermutation> = object : Parcelable.Creator<SentencePermutation> {
            override fun createFromParcel(parcel: Parcel): SentencePermutation {
                // A null in the first three strings throws at !!, and valueOf throws on an unknown
                // name.
                return SentencePermutation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CrudType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<SentencePermutation?> = arrayOfNulls(size)
        }
    }
}
