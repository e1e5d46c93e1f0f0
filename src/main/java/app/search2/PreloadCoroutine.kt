/*
 * Watches the controller's current action as Compose snapshot state and hands each new non-null
 * value to onAction, skipping consecutive repeats; it suspends until its coroutine is cancelled.
 */
package app.search2

import androidx.compose.runtime.snapshotFlow
import app.actions.ActionsController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun preload(engine: ActionsController) {
    snapshotFlow { engine.currentAction }
        .filterNotNull()
        .distinctUntilChanged()
        .collect { engine.onAction(it) }
}
