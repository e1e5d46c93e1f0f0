package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets the current step to [LanguageSelectionStep.TargetLanguageSelection].
 */
internal suspend fun targetLanguageSelectJob(
    repository: StateEmitter,
    dispatcher: MutableState,
) {
    // Same call as the primary job; only the step passed differs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.TargetLanguageSelection)
}
