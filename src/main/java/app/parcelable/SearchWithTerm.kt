/*
 * Reads exactMatch from the filter and runs FetchSearchResults on Dispatchers.Default, passing
 * languageCode as its query and the list built from query as its languages.
 */
package app.parcelable

import criteria.SearchFilter
import app.deck.DeckPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ListUtils

class SearchWithTerm(
    val viewModel: SearchViewModel,
    val query: String?,
    val filter: SearchFilter,
    val session: DeckPreview,
    val languageCode: String?,
) {
    suspend fun run() {
        val languages = ListUtils.of(query)
        val exactMatch = filter.isExactMatch()
        withContext(Dispatchers.Default) {
            FetchSearchResults(session, languageCode, exactMatch, languages, viewModel).run()
        }
    }
}
