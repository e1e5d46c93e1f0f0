package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets the current [LanguageSelectionStep] to terms of use.
 */
internal suspend fun termsOfUseJob(
    repository: StateEmitter,
    dispatcher: MutableState,
) {
    // Suspends until the helper returns; only the step value differs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.TermsOfUse)
}
