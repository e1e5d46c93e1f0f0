package org.jw.jwlanguage.data.model.search

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.jw.jwlanguage.data.model.ui.LanguageState

/**
 * Model for search criteria
 */
@Parcelize
data class SearchCriteria(
    /**
     * Search query entered by user, never null
     */
    var query: String = "", // search query entered by user, cannot be null
    /**
     * True if current search is for suggestions
     */
    var suggestions: Boolean = false, // search is for suggestions

    /** True if current search is for exact matches
     */
    var exactMatch: Boolean = false, // search is for exact matches
    var includePrimaryLanguage: Boolean = true,
    var includeTargetLanguage: Boolean = true,
    var includeDocuments: Boolean = true,
    var includePictures: Boolean = true,
    var includePhrases: Boolean = true,
    var includeScenes: Boolean = true,
    var includeGrammar: Boolean = true,
) : Comparable<SearchCriteria>, Parcelable {

    /**
     * Compares this object with other for order. Returns zero when the objects are equal, a negative
     * number when this object is less than the specified object, and a positive number if it's
     * greater.
     *
     * @param other Object to be compared with.
     *
     * @return Negative integer, zero, or positive integer as this object is less than, equal to, or
     * greater than the specified object.
     */
    override fun compareTo(other: SearchCriteria): Int {
        // Properties are compared in the listed order and the first difference decides. Strings
        // compare by character code, and false sorts before true. Every constructor property is
        // included, so a result of zero matches data-class equality.
        return compareValuesBy<SearchCriteria>(
            this, other,
            SearchCriteria::query,
            SearchCriteria::suggestions,
            SearchCriteria::exactMatch,
            SearchCriteria::includePrimaryLanguage,
            SearchCriteria::includeTargetLanguage,
            SearchCriteria::includeDocuments,
            SearchCriteria::includePictures,
            SearchCriteria::includePhrases,
            SearchCriteria::includeScenes,
            SearchCriteria::includeGrammar,
        )
    }

    /**
     * The list of language codes applicable for this search criteria
     *
     * @return language codes
     */
    fun getLanguageCodes(): List<String> {
        // Primary comes before target. A code is dropped when its flag is off or it is null, so
        // the list may be empty. Codes are read from LanguageState on each call, not stored, and
        // equal codes are not merged.
        return listOfNotNull(
            if (includePrimaryLanguage) LanguageState.getPrimaryLanguageCode() else null,
            if (includeTargetLanguage) LanguageState.getTargetLanguageCode() else null,
        )
    }

    companion object {

        /**
         * Create a new search criteria with the default values
         *
         * @param query search phrase entered by the user, trimmed of leading and trailing whitespace
         *
         * @return the criteria instance
         */
        fun createDefault(query: String): SearchCriteria {
            // Only the query is trimmed, so "  cat " becomes "cat" and blank input gives "". Every
            // other field keeps its constructor default.
            return SearchCriteria(query.trim())
        }
    }
}
