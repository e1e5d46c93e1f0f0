/*
 * Turns each WorkInfo update of a background job into view-model state during onboarding. On
 * success it emits a ChallengeEvent into selectedLanguageValue. On failure or cancellation it logs
 * a warning and puts a copy of the given state, carrying a reinstall alert, into the language
 * list. The alert's strings come from the current state's primary language. Every other work state
 * leaves the view model untouched.
 */
package app.onboarding

import timber.log.Timber
import androidx.work.WorkInfo
import app.challenge.ChallengeEvent
import org.jw.jwlanguage.data.model.AppStringKey
import app.messages.AlertModalMessage
import kotlinx.coroutines.flow.update

class OnboardingStateUpdateCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val state: ChooseTargetLanguageState, continuation: kotlin.coroutines.Continuation<*>?) : suspend (WorkInfo) -> Unit {
    override suspend fun invoke(challengeEvent: WorkInfo): Unit = with(viewModel) {
    // In androidx.work's WorkInfo.State enum order, ordinal 2 is SUCCEEDED, 3 is FAILED and 5 is
    // CANCELLED.
    when (challengeEvent.state.ordinal) {
        2 -> selectedLanguageValue.update { ChallengeEvent(Unit) }
        3, 5 ->
            {
                Timber.w("Initial primary and target language failed or was cancelled")
                languageListSource.update {
                    val updatedState = ChooseTargetLanguageState.copy(state, null, null, false, 0x18)
                    // This casts the current list value to ChooseTargetLanguageState; any other
                    // state type throws here.
                    val localizedStrings =
                        (it as ChooseTargetLanguageState).primaryLanguageLocalizedStrings
                    ChooseTargetLanguageState.copy(updatedState, null,
                        app.messages.ModalMessageUiState.fromMessage(
                            AlertModalMessage(
                                localizedStrings.getLocalizedString(AppStringKey.REINSTALL_APP),
                                "AlertAppMustBeReinstalled",
                                localizedStrings.getLocalizedString(AppStringKey.COMMON_ERROR),
                                localizedStrings.getLocalizedString(AppStringKey.COMMON_OK),
                            )
                        ), false, 0x28
                    )
                }
            }
        else -> Unit
    }
    }
}
