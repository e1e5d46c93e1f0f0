/*
 * Wraps a SheetState and a CollectionAction holder in a function object that can be invoked with a
 * CoroutineScope; each call forwards both, with AddToUserCollection, to updateStateAndAwait.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.updateStateAndAwait

class AddToUserCollectionTask(private val source: SheetState, private val state: MutableState<CollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    updateStateAndAwait(source, state, CollectionAction.AddToUserCollection)
}
}
