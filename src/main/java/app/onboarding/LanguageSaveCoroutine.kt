package app.onboarding

import app.language.Language
import kotlinx.coroutines.withContext

/**
 * Saving runs on the IO dispatcher; the caller suspends until done.
 */
suspend fun ChooseTargetLanguageViewModel.LanguageSaveCoroutine(language: Language): Unit =
    dispatcherProvider.run { withContext(ioDispatcher) { saveLanguage(language) } }
