package app.settings

import app.content2.LanguageItem

internal suspend fun ApplyLanguageContinuation(viewModel: LanguageViewModel, language: LanguageItem) {
    // Identical to RemoveLanguageContinuation except this passes true as the flag.
    viewModel.installLanguage(language, true)
}
