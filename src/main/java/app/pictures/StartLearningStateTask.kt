package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter

suspend fun StartLearningStateTask(
    source: StateEmitter,
    state: MutableState<PictureCollectionAction>
) {
    // The value must be set before the sheet hides, so the hide carries the action.
    state.value = PictureCollectionAction.StartLearningActivity
    source.hide()
}
