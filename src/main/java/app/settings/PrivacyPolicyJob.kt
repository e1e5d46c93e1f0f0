package app.settings

import S.X_2
import app.state.StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets the current [LanguageSelectionStep] to privacy policy.
 */
internal suspend fun privacyPolicyJob(
    repository: StateEmitter,
    dispatcher: X_2,
) {
    // Suspends until the helper returns; only the step value differs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.PrivacyPolicy)
}
