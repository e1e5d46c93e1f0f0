package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter

suspend fun AddToUserCollectionStateTask(
    source: StateEmitter,
    state: MutableState<PictureCollectionAction>
) {
    // Assign before hiding, so listeners triggered by the hide see AddToUserCollection.
    state.value = PictureCollectionAction.AddToUserCollection
    source.hide()
}
