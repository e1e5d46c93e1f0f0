package app.content

import app.support.work.setStateAndAwait
import app.ui.bringintoview.StateEmitter
import androidx.compose.runtime.MutableState

/**
 * Runs the rename action for a user collection on the given [store] and [id] state.
 */
suspend fun renameUserCollection(
    store: StateEmitter,
    id: MutableState<Any?>
) {
    // Suspends until the rename action has been set on [id] through [store].
    setStateAndAwait(
        store = store,
        current = id,
        action = CollectionAction.RenameUserCollection
    )
}
