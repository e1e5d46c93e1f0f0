package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.support.work.updateStateAndAwait

suspend fun AddToUserCollectionTask(
    source: StateEmitter,
    state: MutableState<CollectionAction>
) {
    // Suspends until the update is awaited, and uses CollectionAction, not
    // PictureCollectionAction.
    updateStateAndAwait(source, state, CollectionAction.AddToUserCollection)
}
