/*
 * Holds one search-term hit (language, entity type, term, column, and document and occurrence
 * counts) that can be sorted and sent through an Android Parcel. Natural ordering starts with the
 * result type's display order. Writing and reading a Parcel must use the same field order, and
 * enums travel by their constant name.
 */
package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.publication.EntityType

data class SearchTerm(
        val resultType: SearchResultType,
        val languageCode: String,
        val languageName: String,
        val entityType: EntityType,
        val term: String,
        val columnNbr: String,
        val nbrDocuments: Int,
        val nbrOccurrences: Int
) : Comparable<SearchTerm>, Parcelable {

    override fun compareTo(other: SearchTerm): Int {

        // The selectors are compared left to right, and the first non-zero result decides. For
        // example, two hits with equal display order and language code are then ordered by
        // languageName. entityType compares by enum ordinal.
        return compareValuesBy(this, other,
                { it.resultType.contentDisplayOrder },
                { it.languageCode },
                { it.languageName },
                { it.entityType },
                { it.term },
                { it.columnNbr },
                { it.nbrDocuments },
                { it.nbrOccurrences })
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel exactly. Enums are written as their name so
     * that valueOf can restore them, and a name unknown to the reader makes valueOf throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultType.name)
        parcel.writeString(languageCode)
        parcel.writeString(languageName)
        parcel.writeString(entityType.name)
        parcel.writeString(term)
        parcel.writeString(columnNbr)
        parcel.writeInt(nbrDocuments)
        parcel.writeInt(nbrOccurrences)
    }

    companion object {
        private val comparatorSortByNbrOccurrences = Comparator<SearchTerm> { searchTerm1, searchTerm2 ->
            searchTerm1.nbrOccurrences.compareTo(searchTerm2.nbrOccurrences)
        }

        fun sortByNbrOccurrences(searchTerms : List<SearchTerm>?) : List<SearchTerm> {
            // This sorts ascending, then reverses, so the most occurrences come first and tied
            // entries end up in reverse of their input order. For example, counts 3a, 7, 3b give
            // 7, 3b, 3a. Null input gives an empty list.
            return searchTerms?.sortedWith(comparatorSortByNbrOccurrences)?.reversed() ?: listOf()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchTerm> = object : Parcelable.Creator<SearchTerm> {
            // Strings are read in the order they were written, and reading a null string fails the
            // cast to String.
            override fun createFromParcel(parcel: Parcel): SearchTerm = SearchTerm(
                    SearchResultType.valueOf(parcel.readString() as String),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    EntityType.valueOf(parcel.readString() as String),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readInt())

            override fun newArray(size: Int): Array<SearchTerm?> = arrayOfNulls(size)
        }
    }
}
