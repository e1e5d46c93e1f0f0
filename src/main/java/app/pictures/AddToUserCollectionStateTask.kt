@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

suspend fun AddToUserCollectionStateTask(
    source: SheetState,
    state: MutableState<PictureCollectionAction>
) {
    // Assign before hiding, so listeners triggered by the hide see AddToUserCollection.
    state.value = PictureCollectionAction.AddToUserCollection
    source.hide()
}
