package app.onboarding

import app.settings.getAvailableLanguages
import kotlinx.coroutines.withContext

/**
 * Runs ViewModelFlowCoroutine on the provider's IO dispatcher and suspends until it finishes.
 */
class OnboardingStartCoroutine(private val viewModel: ChooseTargetLanguageViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit = withContext(kotlinx.coroutines.Dispatchers.IO) {
        // The first state: the target-language list for the stored primary language, built as
        // LanguageSaveFlowCoroutine builds it when a primary language is picked.
        val repo = viewModel.languageRepository as app.content3.LanguageRepository
        if (repo.primaryFlow.value.isEmpty()) app.content3.LanguageItemsLoader(repo).run()
        val primary = repo.getAvailableLanguages().firstOrNull { repo.isLanguageCode(it.languageCode) }
        if (primary != null) LanguageSaveFlowCoroutine(viewModel, primary, null).invokeSuspend(Unit)
        // Without a primary language the screen starts on the primary-language choice, in the app's default strings.
        else if (repo.getAvailableLanguages().isNotEmpty()) viewModel.languageListSource.value = ChoosePrimaryLanguageState(
            viewModel.localizedStringsSource.getTranslations(repo.languageCode.ifEmpty { "e" }),
            kotlinx.collections.immutable.persistentListOf(*repo.getAvailableLanguages().toTypedArray()), null)
    }
}
