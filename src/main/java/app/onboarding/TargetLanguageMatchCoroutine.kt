package app.onboarding

import kotlinx.collections.immutable.toImmutableList
import app.language.Language
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun ChooseTargetLanguageViewModel.TargetLanguageMatchCoroutine(language: Language?) {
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
            languageList = languageList.toImmutableList(),
            currentTargetLanguage =
                languageList.find {
                    it.languageCode == targetLanguageCode
                },
        )
    }
}
