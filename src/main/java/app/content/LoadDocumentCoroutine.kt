/*
 * A suspend function object over a coroutine scope: invoking it hands the sheet state and id state
 * to resetStateSuspend, together with an action that calls the callbacks'
 * onAddElementIdToUserCollection with the deck preview and name.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.content

import app.deck.DeckPreview
import app.support.work.resetStateSuspend
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Resets [store] and [id], then hands the chosen collection and name to [collectionState].
 */
class LoadDocumentCoroutine(private val collectionState: PhraseCollectionScreenCallbacks, private val documentId: DeckPreview, private val userState: String, private val state: MutableState<Any?>, private val store: SheetState, private val id: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // state.value is read inside the action lambda, so the action gets the value current when it
    // runs, not when this object was built.
    resetStateSuspend(
        store = store,
        current = id,
        action = { collectionState.onAddElementIdToUserCollection.invoke(documentId, userState, state.value) }
    )
}
}
