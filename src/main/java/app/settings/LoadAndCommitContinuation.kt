package app.settings

import app.flow.StateEmitter
import app.state.StateRef
import app.ui.screens.UiHelpers

internal class LoadAndCommitContinuation(private val flow: StateEmitter, private val stateRef: StateRef<*>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Only pending state for the SEVENTH settings destination is cleared.
    UiHelpers.clearPendingState(flow, stateRef, SettingsScreenDestination.SEVENTH)
}
}
