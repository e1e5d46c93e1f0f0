package app.onboarding

import androidx.lifecycle.viewModelScope
import app.content2.LanguageItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The onboarding screen's language choices, ids 10 and 11 of the merged app/ui/ActionHandler (held out), bound to
 * the screen's view model: 10 takes the primary language (and loads its target languages), 11 selects the target
 * language on a target-language state.
 */
class LanguageChoiceAction(private val id: Int, private val viewModel: ChooseTargetLanguageViewModel) : (LanguageItem) -> Unit {

    override fun invoke(language: LanguageItem) {
        if (id == 10) {
            viewModel.viewModelScope.launch(block = LanguageApplyCoroutine(viewModel, language, null))
        } else {
            val state = viewModel.languageListSource.value as? ChooseTargetLanguageState ?: return
            viewModel.languageListSource.update { ChooseTargetLanguageState.copy(state, language, null, false, 55) }
        }
    }

    companion object {
        /** The screen's callbacks as the onboarding screen wires them (OnboardingScreenCallbacks' argument order). */
        @JvmStatic
        fun callbacks(viewModel: ChooseTargetLanguageViewModel) = OnboardingScreenCallbacks(
            LanguageChoiceAction(10, viewModel),
            OnboardingStepAction(6, viewModel),
            OnboardingStepAction(7, viewModel),
            LanguageChoiceAction(11, viewModel),
            OnboardingStepAction(8, viewModel),
            app.messages.LazyMessageAccessor.get(),
            0,
        )
    }
}
