package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.support.work.updateStateAndAwait

suspend fun StartLearningActivityTask(
    source: StateEmitter,
    state: MutableState<CollectionAction>
) {
    // Same pattern as AddToUserCollectionTask, but with StartLearningActivity as the new value.
    updateStateAndAwait(source, state, CollectionAction.StartLearningActivity)
}
