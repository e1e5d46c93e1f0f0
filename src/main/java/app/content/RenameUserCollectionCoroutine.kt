@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.content

import app.support.work.setStateAndAwait
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Runs the rename action for a user collection on the given [store] and [id] state.
 */
suspend fun renameUserCollection(
    store: SheetState,
    id: MutableState<Any?>
) {
    // Suspends until the rename action has been set on [id] through [store].
    setStateAndAwait(
        store = store,
        current = id,
        action = CollectionAction.RenameUserCollection
    )
}
