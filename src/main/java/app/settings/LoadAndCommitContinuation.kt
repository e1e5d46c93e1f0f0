package app.settings

import androidx.compose.material3.SheetState as StateEmitter
import app.state.StateRef
import app.ui.screens.UiHelpers

internal suspend fun LoadAndCommitContinuation(flow: StateEmitter, stateRef: StateRef<*>) {
    // Only pending state for the SEVENTH settings destination is cleared.
    UiHelpers.clearPendingState(flow, stateRef, SettingsScreenDestination.SEVENTH)
}
