package app.content

import app.deck.DeckPreview
import app.support.work.resetStateSuspend
import androidx.compose.material3.SheetState as StateEmitter
import androidx.compose.runtime.MutableState

/**
 * Resets [store] and [id], then hands the chosen collection and name to [collectionState].
 */
suspend fun loadDocument(
    collectionState: PhraseCollectionScreenCallbacks,
    documentId: DeckPreview,
    userState: String,
    state: MutableState,
    store: StateEmitter,
    id: MutableState
) {
    // The add-to-collection callback goes in as the reset action rather than being called directly
    // here.
    resetStateSuspend(
        store = store,
        current = id,
        action = { collectionState.onAddToCollection(documentId, userState, state) }
    )
}
