/*
 * Holds a control for one sentence in one language, with its coordinate, optional values and
 * optional change type, and orders and parcels these records. createFromParcel reads back, field
 * by field, the layout that writeToParcel writes. Each list item is handed to
 * SentenceControlValue's own write method and creator, so both sides must change together.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class SentenceControl(
    val sentenceId: String,
    val languageCode: String,
    val controlCoordinate: Int,
    val controlValues: List<SentenceControlValue>?,
    val crudType: CrudType? = null
) : Comparable<SentenceControl>, Parcelable {
    companion object CREATOR : Parcelable.Creator<SentenceControl> {
        override fun createFromParcel(parcel: Parcel): SentenceControl {
            return SentenceControl(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // Item count followed by the items, without per-item presence flags
                    val size = parcel.readInt()
                    val list = ArrayList<SentenceControlValue>(size)
                    for (i in 0 until size) {
                        list.add(SentenceControlValue.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else CrudType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SentenceControl?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Orders by sentenceId, then languageCode, then coordinate, then value count. A null list
     * counts as zero, so it ties with an empty list.
     */
    override fun compareTo(other: SentenceControl): Int {
        return compareValuesBy(this, other,
            { it.sentenceId },
            { it.languageCode },
            { it.controlCoordinate },
            { it.controlValues?.size ?: 0 }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentenceId)
        parcel.writeString(languageCode)
        parcel.writeInt(controlCoordinate)
        // The layout is a presence int, then the count, then each item, matching the loop in
        // createFromParcel; a null list writes only the 0.
        if (controlValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(controlValues.size)
            for (value in controlValues) {
                value.writeToParcel(parcel, flags)
            }
        }
        if (crudType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(crudType.name)
        }
    }
}
