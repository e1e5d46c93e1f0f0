@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import app.support.work.clearPendingState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hands the emitter and the state holder to [clearPendingState] with an action that does nothing. */
class SettingsCollector(
    private val stateEmitter: SheetState,
    private val stateHolder: MutableState<*>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; only clearPendingState does any work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        clearPendingState(stateEmitter, stateHolder) {}
    }
}
