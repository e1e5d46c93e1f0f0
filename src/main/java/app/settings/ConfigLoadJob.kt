@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.clearStateSuspend

/**
 * Runs [clearStateSuspend] with [SettingsScreenDestination.SEVENTH].
 */
internal class ConfigLoadJob(private val repository: SheetState, private val dispatcher: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The destination is fixed, so callers cannot pick another one here.
    clearStateSuspend(repository, dispatcher) { SettingsScreenDestination.SEVENTH.invoke() }
}
}
