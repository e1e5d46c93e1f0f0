/*
 * Pairs a sentence's control value text and help text in a primary language with the matching text
 * in a target language, orders such pairs, and passes them between Android components as a
 * Parcelable. writeToParcel writes the nine fields in declaration order and CREATOR reads them
 * back in that same order, so any field added, removed or reordered must change in both places.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy

data class SentenceControlValuePairView(
        val sentenceId: String,
        val primaryLanguageCode: String,
        val primaryControlCoordinate: Int,
        val primaryControlValueCoordinate: Int,
        val primaryControlValueText: String,
        val primaryControlValueHelpText: String,
        val targetLanguageCode: String,
        val targetControlValueText: String,
        val targetControlValueHelpText: String
) : Comparable<SentenceControlValuePairView>, Parcelable {

    /**
     * compareValuesBy tries the selectors left to right and returns the first nonzero result, so
     * pairs sort by sentenceId first and later fields only break ties; the Int coordinates compare
     * numerically (2 before 10) while the Strings compare lexicographically.
     */
    override fun compareTo(other: SentenceControlValuePairView): Int {
        return compareValuesBy(
                this,
                other,
                {it.sentenceId},
                {it.primaryLanguageCode},
                {it.primaryControlCoordinate},
                {it.primaryControlValueCoordinate},
                {it.primaryControlValueText},
                {it.primaryControlValueHelpText},
                {it.targetLanguageCode},
                {it.targetControlValueText},
                {it.targetControlValueHelpText}
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceControlValuePairView> = object : Parcelable.Creator<SentenceControlValuePairView> {
            override fun createFromParcel(parcel: Parcel): SentenceControlValuePairView {
                // Reads follow writeToParcel's layout: two strings, two ints, then five strings; a
                // null string triggers the !! and throws NullPointerException.
                return SentenceControlValuePairView(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SentenceControlValuePairView?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int =
            0

    /**
     * flags is ignored; this sequence is the exact layout that createFromParcel expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sentenceId)
        out.writeString(primaryLanguageCode)
        out.writeInt(primaryControlCoordinate)
        out.writeInt(primaryControlValueCoordinate)
        out.writeString(primaryControlValueText)
        out.writeString(primaryControlValueHelpText)
        out.writeString(targetLanguageCode)
        out.writeString(targetControlValueText)
        out.writeString(targetControlValueHelpText)
    }
}
