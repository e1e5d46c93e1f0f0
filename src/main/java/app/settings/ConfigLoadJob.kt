package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.ui.screens.UiHelpers

/**
 * Runs [UiHelpers.clearPendingState] with [SettingsScreenDestination.SEVENTH].
 */
internal suspend fun configLoadJob(
    repository: StateEmitter,
    dispatcher: MutableState,
) {
    // The destination is fixed, so callers cannot pick another one here.
    UiHelpers.clearPendingState(repository, dispatcher, SettingsScreenDestination.SEVENTH)
}
