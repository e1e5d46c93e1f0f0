package app.pictures

import androidx.compose.runtime.MutableState
import app.flow.StateEmitter

class StartLearningStateTask(private val source: StateEmitter, private val state: MutableState<PictureCollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The value must be set before emit so this emission carries the action.
    state.value = PictureCollectionAction.StartLearningActivity
    source.emit()
}
}
