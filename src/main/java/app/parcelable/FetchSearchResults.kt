/*
 * Runs one deck search and hands its result, wrapped with exactMatch, to the view model's state
 * update.
 */
package app.parcelable

import app.deck.DeckPreview
import app.deckbuilder.DeckBuilderParams
import deckbuilder.DeckResult

class FetchSearchResults(
    val deck: DeckPreview,
    val query: String?,
    val exactMatch: Boolean,
    val languages: List<String>,
    val viewModel: SearchViewModel,
) {
    suspend fun run() {
        val result: DeckResult? =
            if (!deck.isReady()) {
                DeckBuilderParams(deck.deckId, null, exactMatch, languages, 50).execute()
            } else if (query == null || query.isBlank()) {
                // A ready deck with a null or blank query gives a null result, and that null is
                // still passed on.
                null
            } else {
                DeckBuilderParams.createDeck(query, languages, exactMatch).execute()
            }
        viewModel.updateUiStateWith(DeckResultState(result, exactMatch, 0))
    }
}
