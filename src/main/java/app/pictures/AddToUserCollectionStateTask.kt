package app.pictures

import androidx.compose.runtime.MutableState
import app.flow.StateEmitter

suspend fun AddToUserCollectionStateTask(
    source: StateEmitter,
    state: MutableState<PictureCollectionAction>
) {
    // Assign before emit so listeners triggered by emit see AddToUserCollection.
    state.value = PictureCollectionAction.AddToUserCollection
    source.emit()
}
