/*
 * Callbacks for search result actions: viewing all results of one type, or choosing an element to
 * add to a collection.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.search.SearchResultType

interface SearchResultsDataHandler {
    fun onViewAllSearchResultsFor(searchResultType: SearchResultType)
    fun onAddElementToCollection(elementPairView: ElementPairView)
}
