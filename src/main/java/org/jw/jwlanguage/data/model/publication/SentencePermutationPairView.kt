/*
 * Pairs one sentence's wording in a primary and a target language, with optional romanization, at
 * the same coordinates. It sorts by coordinates, then primary wording, then target wording, and
 * round-trips through an Android Parcel in one fixed field order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class SentencePermutationPairView(
    val sentenceId: String,
    val coordinates: String,
    val primaryLanguageCode: String,
    val primaryPermutation: String,
    val targetLanguageCode: String,
    val targetPermutation: String,
    val romanizedPermutation: String?
) : Comparable<SentencePermutationPairView>, Parcelable {

    /**
     * Later keys count only on ties: with equal coordinates, primary "a" against "b" gives a
     * negative result whatever the target is. sentenceId, the language codes and romanization are
     * ignored, so compareTo can return 0 when equals is false.
     */
    override operator fun compareTo(other: SentencePermutationPairView) = compareValuesBy(this, other,
        SentencePermutationPairView::coordinates,
        SentencePermutationPairView::primaryPermutation,
        SentencePermutationPairView::targetPermutation
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sentenceId)
        out.writeString(coordinates)
        out.writeString(primaryLanguageCode)
        out.writeString(primaryPermutation)
        out.writeString(targetLanguageCode)
        out.writeString(targetPermutation)
        // The optional field is written last with no flag, because writeString stores null and
        // readString returns it.
        out.writeString(romanizedPermutation)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SentencePermutationPairView> = object : Parcelable.Creator<SentencePermutationPairView> {
            override fun createFromParcel(parcel: Parcel): SentencePermutationPairView {
                // The first six reads use !! and throw if a string comes back null.
                return SentencePermutationPairView(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SentencePermutationPairView?> = arrayOfNulls(size)
        }
    }
}
