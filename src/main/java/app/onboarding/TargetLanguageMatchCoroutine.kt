package app.onboarding

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class TargetLanguageMatchCoroutine(private val viewModel: ChooseTargetLanguageViewModel, private val language: app.content2.LanguageItem?, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit = with(viewModel) {
    val languageList =
        withContext(languageRepository.dispatcherProvider.ioDispatcher) {
            languageRepository.getLanguageStream(language?.languageCode)
        }
    val targetLanguageCode = languageRepository.getLanguageCode()
    // Strings are localized to the stored target language code.
    val localizedStrings = localizedStringsRepository.getLocalizedStrings(targetLanguageCode)

    languageListSource.update {
        MatchedTargetLanguages(
            localizedStrings = localizedStrings,
            languageList = languageList.toImmutableList(),
            currentTargetLanguage =
                languageList.find {
                    it.languageCode == targetLanguageCode
                },
        )
    }
}}
