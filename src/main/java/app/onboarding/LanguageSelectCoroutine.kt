package app.onboarding

import app.language.Language

/**
 * Selecting a language only loads it; nothing is saved here.
 */
suspend fun ChooseTargetLanguageViewModel.LanguageSelectCoroutine(language: Language) = loadLanguage(language)
