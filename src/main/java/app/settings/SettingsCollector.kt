@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import app.ui.screens.clearPendingState
import androidx.compose.material3.SheetState
import app.ui.state.StateHolder
import kotlinx.coroutines.CoroutineScope

/** Hands the emitter and the state holder to [clearPendingState] with an action that does nothing. */
class SettingsCollector(
    private val stateEmitter: SheetState,
    private val stateHolder: StateHolder,
) {
    /**
     * The scope parameter is unused; only clearPendingState does any work.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        clearPendingState(stateEmitter, stateHolder) {}
    }
}
