package app.settings

import S.X_2
import app.state.StateEmitter
import app.ui.screens.UiHelpers

/**
 * Sets [LanguageSelectionStep.LicenseAgreement] as the current step.
 */
internal suspend fun licenseAgreementJob(
    repository: StateEmitter,
    dispatcher: X_2,
) {
    // Suspends until the helper returns; only the step value differs.
    UiHelpers.setStateAndAwait(repository, dispatcher, LanguageSelectionStep.LicenseAgreement)
}
