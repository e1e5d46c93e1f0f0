package app.onboarding

import timber.log.Timber
import androidx.work.WorkInfo
import app.challenge.ChallengeEvent
import org.jw.jwlanguage.data.model.AppStringKey
import app.messages.AlertModalMessage
import kotlinx.coroutines.flow.update

suspend fun ChooseTargetLanguageViewModel.OnboardingStateUpdateCoroutine(
    state: OnboardingScreenUiState.ChooseTargetLanguage,
    challengeEvent: WorkInfo
) =
    when (challengeEvent.state.ordinal) {
        // Ordinal 2 emits a fresh ChallengeEvent; unlisted ordinals do nothing.
        2 -> challengeEventFlow.update { ChallengeEvent(Unit) }
        3, 5 ->
            {
                Timber.w("Initial primary and target language failed or was cancelled")
                _uiState.update {
                    // Starts from the passed-in state, not the current one, with loading cleared.
                    val updatedState = state.copy(isLoading = false)
                    val localizedStrings =
                        (it as OnboardingScreenUiState.ChooseTargetLanguage).primaryLanguageLocalizedStrings
                    updatedState.copy(
                        modalMessageUiState = updatedState.modalMessageUiState.show(
                            AlertModalMessage(
                                localizedStrings.get(AppStringKey.REINSTALL_APP),
                                "AlertAppMustBeReinstalled",
                                localizedStrings.get(AppStringKey.COMMON_ERROR),
                                localizedStrings.get(AppStringKey.COMMON_OK),
                            )
                        )
                    )
                }
            }
        else -> Unit
    }
