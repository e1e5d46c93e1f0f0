/*
 * Bundles SearchResult entries with a maxPossibleResults count and ranks instances by how many
 * results they hold. It parcels them as a size, then the entries, then the count, and CREATOR
 * reads them back in that order.
 */
package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class FtsSearchResult(
    val searchResults: List<SearchResult>,
    val maxPossibleResults: Int
) : Comparable<FtsSearchResult>, Parcelable {

    /**
     * When list sizes tie, maxPossibleResults decides: two results of size 3 with counts 10 and 20
     * compare as negative.
     */
    override fun compareTo(other: FtsSearchResult): Int =
        compareValuesBy(this, other, { it.searchResults.size }, { it.maxPossibleResults })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(searchResults.size)
        for (result in searchResults) result.writeToParcel(parcel, flags)
        parcel.writeInt(maxPossibleResults)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FtsSearchResult> = object : Parcelable.Creator<FtsSearchResult> {
            override fun createFromParcel(parcel: Parcel): FtsSearchResult {
                val size = parcel.readInt()
                val list = ArrayList<SearchResult>(size)
                for (i in 0 until size) list.add(SearchResult.CREATOR.createFromParcel(parcel))
                // The count is read only after all entries, matching where writeToParcel puts it.
                return FtsSearchResult(list, parcel.readInt())
            }

            override fun newArray(size: Int): Array<FtsSearchResult?> = arrayOfNulls(size)
        }
    }
}
