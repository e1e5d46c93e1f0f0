package app.pictures

import androidx.compose.runtime.MutableState
import app.flow.StateEmitter

suspend fun StartLearningStateTask(
    source: StateEmitter,
    state: MutableState<PictureCollectionAction>
) {
    // The value must be set before emit so this emission carries the action.
    state.value = PictureCollectionAction.StartLearningActivity
    source.emit()
}
