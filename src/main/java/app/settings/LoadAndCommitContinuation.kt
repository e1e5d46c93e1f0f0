@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.support.work.clearStateSuspend

internal class LoadAndCommitContinuation(private val flow: SheetState, private val stateRef: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Only pending state for the SEVENTH settings destination is cleared.
    clearStateSuspend(flow, stateRef) { SettingsScreenDestination.SEVENTH.invoke() }
}
}
