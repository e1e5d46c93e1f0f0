/*
 * A selectable entry that wraps a SentenceControlValuePairView together with a selected flag and a
 * veto flag. Items sort by the wrapped view first and then by selected. They pass through an
 * Android Parcel as the wrapped view's own data followed by two flag ints, which CREATOR reads
 * back in the same order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy

/**
 * Represents a sentence that may be selected
 */
data class SentenceControlViewItem(val sentenceControlValuePairView: SentenceControlValuePairView,
                                   var selected: Boolean = false,
                                   // true when the item is currently selected, otherwise false
                                   var vetoSelection: Boolean = false
                                   // true when a change of the selected state is vetoed
) : Comparable<SentenceControlViewItem>, Parcelable {

    override fun compareTo(other: SentenceControlViewItem): Int {
        // The selectors are compared in turn, so selected only matters when the wrapped views
        // compare equal; then false sorts before true, putting an unselected item ahead of a
        // selected one. vetoSelection never affects ordering.
        return compareValuesBy(this, other, {it.sentenceControlValuePairView}, {it.selected})
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The wrapped view's data is written first, so createFromParcel must rebuild it before
        // reading the two flag ints.
        sentenceControlValuePairView.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (vetoSelection) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentenceControlViewItem> = object : Parcelable.Creator<SentenceControlViewItem> {
            override fun createFromParcel(parcel: Parcel): SentenceControlViewItem =
                    SentenceControlViewItem(
                            SentenceControlValuePairView.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0)

            override fun newArray(size: Int): Array<SentenceControlViewItem?> = arrayOfNulls(size)
        }

        /**
         * Both flags take their defaults, so a new item starts unselected and not vetoed.
         */
        fun create(sentenceControlValuePairView: SentenceControlValuePairView): SentenceControlViewItem {
            return SentenceControlViewItem(sentenceControlValuePairView)
        }
    }
}
