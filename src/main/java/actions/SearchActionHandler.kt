package actions

import androidx.compose.runtime.MutableState
import app.deck.DeckPreview
import app.parcelable.SearchResultsCallbacks

/**
 * Runs once the search screen's "add to collection" sheet is closed: hands the element held in
 * [stateFlow] to onAddElementToUserCollection together with the chosen collection and its title.
 */
class SearchActionHandler(
    val stateFlow: MutableState<Any?>,
    val handler: SearchResultsCallbacks,
    val session: DeckPreview?,
    val query: String,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (handler.onAddElementToUserCollection as (Any?, Any?, Any?) -> Any?).invoke(stateFlow.value, session, query)
    }
}
