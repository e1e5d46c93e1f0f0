package app.settings

import app.deck.AppSettingKey

internal suspend fun ShowRomanizationContinuation(
    viewModel: LanguageViewModel,
    enabled: Boolean
) {
    // Stored as 1 when enabled and 0 otherwise.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.SHOW_ROMANIZATION,
        if (enabled) 1 else 0
    )
}
