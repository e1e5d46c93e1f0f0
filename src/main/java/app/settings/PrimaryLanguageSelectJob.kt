package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets the current step to [LanguageSelectionStep.PrimaryLanguageSelection].
 */
internal suspend fun primaryLanguageSelectJob(
    repository: StateEmitter,
    dispatcher: MutableState,
) {
    // Suspends the caller until the helper returns; only the step value differs between jobs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.PrimaryLanguageSelection)
}
