/*
 * Holds one sentence's id, order, getting-started flag, tags and optional change type, sorts
 * sentences and carries them across Android parcels. writeToParcel and createFromParcel must
 * handle the fields in the same order, because the parcel stores no field names.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class Sentence(
    val sentenceId: String,
    val sentenceOrder: Int,
    val gettingStarted: Boolean,
    val sentenceTags: List<String>?,
    val crudType: CrudType? = null
) : Comparable<Sentence>, Parcelable {
    companion object CREATOR : Parcelable.Creator<Sentence> {
        override fun createFromParcel(parcel: Parcel): Sentence {
            return Sentence(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else CrudType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Sentence?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Sorts by gettingStarted first, with false before true, then by sentenceOrder; for example
     * (false, 5) comes before (true, 1).
     */
    override fun compareTo(other: Sentence): Int {
        return compareValuesBy(this, other,
            { it.gettingStarted },
            { it.sentenceOrder }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentenceId)
        parcel.writeInt(sentenceOrder)
        parcel.writeInt(if (gettingStarted) 1 else 0)
        parcel.writeStringList(sentenceTags)
        // A presence int goes before the name so the reader knows whether a string follows, and
        // createFromParcel rebuilds the value with valueOf.
        if (crudType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(crudType.name)
        }
    }
}
