package app.onboarding

import app.language.Language

/**
 * Applying a language only loads it, the same as selection.
 */
suspend fun ChooseTargetLanguageViewModel.LanguageApplyCoroutine(language: Language) = loadLanguage(language)
