package app.parcelable

import M.z1
import S.X_2
import actions.SearchActionHandler
import app.deck.DeckPreview
import app.ui4.f_2

class SearchSourceStep(
    val stateFlow: X_2<Any?>,
    val handler: SearchResultsCallbacks,
    val session: DeckPreview?,
    val query: String,
    val source: z1,
    val uiState: X_2<Any?>,
) {
    suspend fun run() {
        // Each run builds a new SearchActionHandler from stateFlow, handler, session and query.
        f_2.q(source, uiState, SearchActionHandler(stateFlow, handler, session, query))
    }
}
