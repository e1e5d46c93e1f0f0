/*
 * Represents a search suggestion as a term paired with a mutable score. Headings are marked by the
 * sentinel score -999, set by createHeading. The Parcel round trip writes and reads the term, then
 * the score.
 */
package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.R

data class SearchTermScore(
        val term: String,
        var score: Long
) : Comparable<SearchTermScore>, Parcelable, SearchSuggestion {

    // A score of -999 marks a heading entry
    override fun isHeading(): Boolean {
        return score == -999L
    }

    override fun compareTo(other: SearchTermScore): Int {
        // Terms sort alphabetically, and score only breaks ties between equal terms. Use
        // sortByScore to rank.
        return compareValuesBy(this, other,
                { it.term },
                { it.score })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getText(): String {
        return term
    }

    override fun getIconResourceId(): Int {
        return R.drawable.ic_search_black_24dp_54pct
    }

    /**
     * This write order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(term)
        parcel.writeLong(score)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchTermScore> = object : Parcelable.Creator<SearchTermScore> {
            override fun createFromParcel(`in`: Parcel): SearchTermScore {
                return SearchTermScore(`in`.readString() as String, `in`.readLong())
            }

            override fun newArray(size: Int): Array<SearchTermScore?> {
                return arrayOfNulls(size)
            }
        }

        fun sortByScore(searchTermScores : List<SearchTermScore>?) : List<SearchTermScore> {
            // Sorts highest score first and keeps input order among ties. For example, 5, 9, 5
            // gives 9, 5, 5. Null gives an empty list.
            return searchTermScores?.sortedByDescending { it.score } ?: listOf()
        }

        fun createHeading(headingText: String): SearchTermScore {
            // The sentinel makes isHeading true. With sortByScore, a heading sorts after every
            // score above -999.
            return SearchTermScore(headingText, -999)
        }
    }
}
