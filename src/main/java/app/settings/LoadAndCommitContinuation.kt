@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.settings

import androidx.compose.material3.SheetState
import app.state.StateRef
import app.ui.screens.UiHelpers

internal class LoadAndCommitContinuation(private val flow: SheetState, private val stateRef: StateRef<*>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Only pending state for the SEVENTH settings destination is cleared.
    UiHelpers.clearPendingState(flow, stateRef, SettingsScreenDestination.SEVENTH)
}
}
