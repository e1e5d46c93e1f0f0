/*
 * Pairs one sentence's text in a primary and a target language with its order, a getting-started
 * flag and tags. Natural ordering uses sentenceOrder and then the flag, while a separate
 * comparator sorts by sentenceOrder alone. writeToParcel and CREATOR share one fixed field order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy

data class SentencePairView(
        val sentenceId: String,
        val sentenceOrder: Int,
        val gettingStarted: Boolean,
        val primaryLanguageCode: String,
        val primarySentenceName: String,
        val targetLanguageCode: String,
        val targetSentenceName: String,
        val sentenceTags: List<String> = emptyList(),
) : Comparable<SentencePairView>, Parcelable {

    companion object {

        /**
         * Only sentenceOrder is compared, so items with equal orders are left in input order
         * because sortedWith is stable.
         */
        private val comparatorSortBySentenceOrder =
                Comparator<SentencePairView> { o1, o2 -> o1.sentenceOrder.compareTo(o2.sentenceOrder) }

        /**
         * Returns a new sorted list and leaves the input list unchanged.
         */
        fun sortBySentenceOrder(sentencePairViews: List<SentencePairView>): List<SentencePairView> =
                sentencePairViews.sortedWith(comparatorSortBySentenceOrder)

        @JvmField
        val CREATOR: Parcelable.Creator<SentencePairView> = object : Parcelable.Creator<SentencePairView> {
            // Reads fields in exactly the order writeToParcel writes them; the int written for
            // gettingStarted becomes true when it is nonzero.
            override fun createFromParcel(parcel: Parcel): SentencePairView = SentencePairView(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!)

            override fun newArray(size: Int): Array<SentencePairView?> = arrayOfNulls(size)
        }
    }

    /**
     * Sorted by sentence order, then by the getting started flag
     */
    override fun compareTo(other: SentencePairView): Int {
        // For example, two items that both have order 3 tie on the first selector, so the one with
        // gettingStarted false sorts before the one with true.
        return compareValuesBy(this, other, { it.sentenceOrder }, { it.gettingStarted })
    }

    /**
     * Replaces the data-class toString, so converting to a string yields only the primary sentence
     * text.
     */
    override fun toString(): String =  primarySentenceName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentenceId)
        parcel.writeInt(sentenceOrder)
        parcel.writeInt(if (gettingStarted) 1 else 0)
        parcel.writeString(primaryLanguageCode)
        parcel.writeString(primarySentenceName)
        parcel.writeString(targetLanguageCode)
        parcel.writeString(targetSentenceName)
        // Tags are written last, matching the createStringArrayList call at the end of the reader.
        parcel.writeStringList(sentenceTags)
    }

    override fun describeContents() = 0
}
