package app.onboarding

import G9.d_2
import app.language.Language
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun OnboardingViewModel.TargetLanguageMatchCoroutine(language: Language?) {
    val languageList =
        withContext(languageRepository.dispatcherProvider.ioDispatcher) {
            languageRepository.getLanguageStream(language?.languageCode)
        }
    val targetLanguageCode = languageRepository.getLanguageCode()
    // Strings are localized to the stored target language code.
    val localizedStrings = localizedStringsRepository.getLocalizedStrings(targetLanguageCode)

    _uiState.update {
        MatchedTargetLanguages(
            localizedStrings = localizedStrings,
            languageList = d_2.d0(languageList),
            currentTargetLanguage =
                languageList.find {
                    it.languageCode == targetLanguageCode
                },
        )
    }
}
