/*
 * Holds one control value of a sentence in one language, keyed by sentence, language and two
 * coordinates, with an optional CRUD type and optional texts. Instances can be sorted field by
 * field and passed between Android components as a Parcel. writeToParcel and CREATOR must write
 * and read the fields in the same order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class SentenceControlValue(val sentenceId: String,
                                val languageCode: String,
                                val controlCoordinate: Int,
                                val controlValueCoordinate: Int,
                                val crudType: CrudType?,
                                val controlValueText: String?,
                                val controlValueHelpText: String?) : Comparable<SentenceControlValue>, Parcelable {

    /**
     * crudType is not part of the ordering, so two values that differ only in it compare as 0.
     * Null texts sort before non-null ones.
     */
    override fun compareTo(other: SentenceControlValue): Int {
        return compareValuesBy(
                this,
                other,
                SentenceControlValue::sentenceId,
                SentenceControlValue::languageCode,
                SentenceControlValue::controlCoordinate,
                SentenceControlValue::controlValueCoordinate,
                SentenceControlValue::controlValueText,
                SentenceControlValue::controlValueHelpText)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sentenceId)
        out.writeString(languageCode)
        out.writeInt(controlCoordinate)
        out.writeInt(controlValueCoordinate)
        // A flag tells the reader whether a CrudType name follows
        if (null == crudType) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(crudType.name)
        }
        out.writeString(controlValueText)
        out.writeString(controlValueHelpText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceControlValue> = object : Parcelable.Creator<SentenceControlValue> {
            override fun createFromParcel(parcel: Parcel): SentenceControlValue {
                // Reads follow writeToParcel's order exactly. A flag of 0 gives a null crudType;
                // any other flag means the next string must be a CrudType name, or valueOf throws.
                return SentenceControlValue(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else CrudType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<SentenceControlValue?> = arrayOfNulls(size)

        }
    }
}
