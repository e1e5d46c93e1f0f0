package app.settings

import app.content2.LanguageItem

internal suspend fun RemoveLanguageContinuation(viewModel: LanguageViewModel, language: LanguageItem) {
    // Identical to ApplyLanguageContinuation except this passes false as the flag.
    viewModel.installLanguage(language, false)
}
