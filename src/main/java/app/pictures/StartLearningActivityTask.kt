package app.pictures

import androidx.compose.runtime.MutableState
import app.flow.StateEmitter
import app.support.work.updateStateAndAwait

class StartLearningActivityTask(private val source: StateEmitter, private val state: MutableState<CollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Same pattern as AddToUserCollectionTask, but with StartLearningActivity as the new value.
    updateStateAndAwait(source, state, CollectionAction.StartLearningActivity)
}
}
