package app.settings

import S.X_2
import app.state.StateEmitter
import app.ui.screens.UiHelpers

/**
 * Runs [UiHelpers.clearPendingState] with [SettingsScreenDestination.SEVENTH].
 */
internal suspend fun configLoadJob(
    repository: StateEmitter,
    dispatcher: X_2,
) {
    // The destination is fixed, so callers cannot pick another one here.
    UiHelpers.clearPendingState(repository, dispatcher, SettingsScreenDestination.SEVENTH)
}
