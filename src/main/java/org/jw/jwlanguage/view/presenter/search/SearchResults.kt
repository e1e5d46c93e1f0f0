/*
 * Carries the outcome of a search: either the matching items with their count, or an error message
 * with no items. Each case has its own factory.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.data.model.publication.ElementViewItem

data class SearchResults(val searchCriteria: SearchCriteria,
                         val nbrResults: Int,
                         val elementViewItems: List<ElementViewItem>,
                         val errorMessage: String?) : Comparable<SearchResults> {

    fun hasError(): Boolean {
        // A message that is empty or only whitespace counts as no error.
        return errorMessage != null && !errorMessage.isBlank()
    }

    /**
     * Results are ordered by criteria, then by count; the items and the error message play no
     * part.
     */
    override fun compareTo(other: SearchResults): Int {
        return compareValuesBy(this, other,
                { it.searchCriteria },
                { it.nbrResults })
    }

    companion object {

        fun create(searchCriteria: SearchCriteria, elementViewItems: List<ElementViewItem>): SearchResults {
            return SearchResults(searchCriteria, elementViewItems.size, elementViewItems, null)
        }

        fun createForError(searchCriteria: SearchCriteria, errorMessage: String): SearchResults {
            return SearchResults(searchCriteria, 0, ArrayList(), errorMessage)
        }
    }
}
