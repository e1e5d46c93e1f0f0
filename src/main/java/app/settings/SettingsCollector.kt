@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import app.support.work.clearStateSuspend
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Hands the emitter and the state holder to [clearStateSuspend] with an action that does nothing. */
class SettingsCollector(
    private val stateEmitter: SheetState,
    private val stateHolder: MutableState<Any?>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; only clearStateSuspend does any work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        clearStateSuspend(stateEmitter, stateHolder) {}
    }
}
