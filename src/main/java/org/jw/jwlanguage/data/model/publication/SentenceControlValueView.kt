/*
 * Holds one control value of a sentence in one language, which can be sorted and passed between
 * Android components as a Parcelable. Sorting compares every field in declared order, and the
 * writer and the CREATOR must keep the same field sequence.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy

data class SentenceControlValueView(
    val sentenceId: String,
    val languageCode: String,
    val controlId: Int,
    val controlOrder: Int,
    val controlName: String,
    val controlValueId: Int,
    val controlValueOrder: Int,
    val controlValueText: String,
    val controlValueHelpText: String,
    val controlValueRomanized: String?
): Comparable<SentenceControlValueView>, Parcelable {

    override fun compareTo(other: SentenceControlValueView): Int {

        // The selectors are tried in order and the first non-zero result decides, so sentenceId
        // "a" sorts before "b" whatever the later fields hold. A null controlValueRomanized sorts
        // before any non-null value.
        return compareValuesBy(this, other, { it.sentenceId }, { it.languageCode }, { it.controlId }, { it.controlOrder }, { it.controlName }, { it.controlValueId }, { it.controlValueOrder }, { it.controlValueText }, { it.controlValueHelpText }, { it.controlValueRomanized })
    }

    /**
     * Fields are written in the exact order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sentenceId)
        writeString(languageCode)
        writeInt(controlId)
        writeInt(controlOrder)
        writeString(controlName)
        writeInt(controlValueId)
        writeInt(controlValueOrder)
        writeString(controlValueText)
        writeString(controlValueHelpText)
        writeString(controlValueRomanized)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SentenceControlValueView> {

        override fun createFromParcel(source: Parcel): SentenceControlValueView {
            // The reads follow the write order. The non-null assertions throw if a required string
            // comes back null, while controlValueRomanized may stay null.
            return SentenceControlValueView(source.readString()!!, source.readString()!!, source.readInt(), source.readInt(), source.readString()!!, source.readInt(), source.readInt(), source.readString()!!, source.readString()!!, source.readString())
        }

        override fun newArray(size: Int): Array<SentenceControlValueView?> {
            return arrayOfNulls(size)
        }
    }
}
