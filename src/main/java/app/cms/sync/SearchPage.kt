package app.cms.sync

import app.search.SearchResult

/**
 * One search of a full-text table (SearchTable.search): the results found and how many there
 * were. ManifestSearchOrReconcileTask returns an empty page for a search that failed.
 */
class SearchPage(
    @JvmField val results: List<SearchResult>,
    @JvmField val totalResults: Int,
)
