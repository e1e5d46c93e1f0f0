package app.pictures

import androidx.compose.runtime.MutableState
import app.flow.StateEmitter
import app.support.work.updateStateAndAwait

class AddToUserCollectionTask(private val source: StateEmitter, private val state: MutableState<CollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Suspends until the update is awaited, and uses CollectionAction, not
    // PictureCollectionAction.
    updateStateAndAwait(source, state, CollectionAction.AddToUserCollection)
}
}
