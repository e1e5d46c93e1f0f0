/*
 * Shared search state: the detailed results, the criteria that began the search, and the element
 * waiting to be added to a deck.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.search.SearchCriteria
import org.jw.jwlanguage.data.model.search.SearchResult

interface SearchResultsDataProvider {
    var searchResultDetails: List<SearchResult>
    var initialSearchCriteria: SearchCriteria
    var collectionCandidate: ElementPairView?
}
