/*
 * Builds a SearchActionHandler from the state holder, the callbacks, the optional deck and the
 * query, and passes it with the sheet and UI state to clearPendingState; invoke ignores its scope.
 */
package app.parcelable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import actions.SearchActionHandler
import app.deck.DeckPreview
import app.support.work.clearPendingState

class SearchSourceStep(
    val stateFlow: MutableState<Any?>,
    val handler: SearchResultsCallbacks,
    val session: DeckPreview?,
    val query: String,
    val source: SheetState,
    val uiState: MutableState<Any?>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        clearPendingState(source, uiState, SearchActionHandler(stateFlow, handler, session, query))
    }
}
