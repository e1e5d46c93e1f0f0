/*
 * Wraps a SentenceTagPairView as a list row that can also be a header or a help entry, which have
 * no pair, and adds a mutable selection flag. The companion factories build the three kinds of
 * row, and compareTo orders rows by their pairs. writeToParcel and CREATOR share one layout: a
 * presence flag, the nested pair's fields, then three booleans as ints.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValues

data class SentenceTagViewItem(
        val sentenceTagPair: SentenceTagPairView?,
        val isHeader: Boolean,
        val isHelp: Boolean,
        var isSelected: Boolean = false)
    : Comparable<SentenceTagViewItem>, Parcelable {

    override fun compareTo(other: SentenceTagViewItem): Int {
        // compareValues puts a null pair before any non-null one, so header and help rows sort
        // ahead of tag rows and compare as 0 with each other.
        return compareValues(sentenceTagPair, other.sentenceTagPair)
    }

    override fun toString(): String {
        // Header and help rows have no pair, so they render as an empty string.
        return sentenceTagPair?.primaryTagName ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceTagViewItem) return false

        if (sentenceTagPair != other.sentenceTagPair) return false
        if (isHeader != other.isHeader) return false
        if (isHelp != other.isHelp) return false
        // isSelected is a var and takes part in equals and hashCode, so toggling it changes the
        // hash of an item already held in a hash-based collection.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sentenceTagPair?.hashCode() ?: 0
        result = 31 * result + (if (isHeader) 1 else 0)
        result = 31 * result + (if (isHelp) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val tagView = sentenceTagPair
        if (tagView == null) {
            // Writes 0 for a missing pair, or 1 followed by the pair's own fields.
            // createFromParcel reads this flag first to decide whether to parse those fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagView.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeInt(if (isHelp) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceTagViewItem> = object : Parcelable.Creator<SentenceTagViewItem> {
            override fun createFromParcel(parcel: Parcel): SentenceTagViewItem {
                // Kotlin evaluates these arguments left to right, which keeps the reads in the
                // order that writeToParcel wrote them.
                return SentenceTagViewItem(
                        if (parcel.readInt() == 0) null else SentenceTagPairView.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SentenceTagViewItem?> = arrayOfNulls(size)
        }

        fun create(sentenceTagPair: SentenceTagPairView): SentenceTagViewItem {
            return SentenceTagViewItem(sentenceTagPair, isHeader = false, isHelp = false)
        }

        fun createHeader(): SentenceTagViewItem {
            return SentenceTagViewItem(null, isHeader = true, isHelp = false)
        }

        fun createHelp(): SentenceTagViewItem {
            return SentenceTagViewItem(null, isHeader = false, isHelp = true)
        }
    }
}
