package app.settings

import S.X_2
import app.state.StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets the current step to [LanguageSelectionStep.PrimaryLanguageSelection].
 */
internal suspend fun primaryLanguageSelectJob(
    repository: StateEmitter,
    dispatcher: X_2,
) {
    // Suspends the caller until the helper returns; only the step value differs between jobs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.PrimaryLanguageSelection)
}
