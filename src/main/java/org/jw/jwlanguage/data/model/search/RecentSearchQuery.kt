/*
 * Represents a search term with a Long lastUsed value as a search suggestion. createHeading builds
 * entries with lastUsed -999, which isHeading reports as headings. Instances sort by term and then
 * by lastUsed, and parcel as a string followed by a long.
 */
package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.R

data class RecentSearchQuery(
    val term: String,
    val lastUsed: Long
) : Comparable<RecentSearchQuery>, Parcelable, SearchSuggestion {

    // A lastUsed of -999 marks an entry created as a heading
    override fun isHeading(): Boolean = lastUsed == -999L

    override fun getText(): String = term

    override fun getIconResourceId(): Int = R.drawable.ic_youtube_searched_for_black_24dp_54pct

    /**
     * Terms compare lexicographically, and equal terms fall to lastUsed, so ("cat", 5) sorts
     * before ("cat", 9).
     */
    override fun compareTo(other: RecentSearchQuery): Int =
        compareValuesBy(this, other, { it.term }, { it.lastUsed })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
        parcel.writeLong(lastUsed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentSearchQuery> = object : Parcelable.Creator<RecentSearchQuery> {
            // Reads the term and then lastUsed, the order writeToParcel uses; the !! throws if a
            // null string is found where the term was expected.
            override fun createFromParcel(parcel: Parcel): RecentSearchQuery =
                RecentSearchQuery(parcel.readString()!!, parcel.readLong())

            override fun newArray(size: Int): Array<RecentSearchQuery?> = arrayOfNulls(size)
        }

        fun createHeading(headingText: String): RecentSearchQuery =
            RecentSearchQuery(term = headingText, lastUsed = -999L)
    }
}
