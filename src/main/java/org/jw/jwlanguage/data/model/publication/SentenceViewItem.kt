/*
 * Wraps a SentencePairView as a list row that is either a sentence or a help entry with no pair,
 * and adds a mutable selection flag. Rows are ordered by their pairs. writeToParcel and CREATOR
 * share one layout: a presence flag, the nested pair's fields, then two booleans as ints.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValues

data class SentenceViewItem(
        val sentencePairView: SentencePairView?,
        val isHelp: Boolean,
        var isSelected: Boolean = false)
    : Comparable<SentenceViewItem>, Parcelable {

    override fun compareTo(other: SentenceViewItem): Int {
        // Delegates to SentencePairView's own ordering, and a null pair, as in help rows, sorts
        // before any sentence row.
        return compareValues(sentencePairView, other.sentencePairView)
    }

    override fun toString(): String {
        return sentencePairView?.primarySentenceName ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SentenceViewItem) return false

        if (sentencePairView != other.sentencePairView) return false
        if (isHelp != other.isHelp) return false
        // Because isSelected feeds equals and hashCode, mutating it while the item sits in a
        // HashSet or serves as a map key leaves the item unfindable there.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sentencePairView?.hashCode() ?: 0
        result = 31 * result + (if (isHelp) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy shadows the property so the null check below can smart-cast it.
        val sentencePairView = sentencePairView

        if (sentencePairView == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sentencePairView.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isHelp) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceViewItem> = object : Parcelable.Creator<SentenceViewItem> {
            override fun createFromParcel(parcel: Parcel): SentenceViewItem {
                // Reads the presence flag, then the optional pair, then isHelp and isSelected,
                // which matches the order in writeToParcel.
                return SentenceViewItem(
                        if (parcel.readInt() == 0) null else SentencePairView.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<SentenceViewItem?> = arrayOfNulls(size)
        }

        fun createSentence(sentencePairView: SentencePairView): SentenceViewItem {
            return SentenceViewItem(sentencePairView, isHelp = false)
        }

        fun createHelp(): SentenceViewItem {
            return SentenceViewItem(null, isHelp = true)
        }
    }
}
