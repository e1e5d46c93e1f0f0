package app.settings

import app.deck.AppSettingKey
import app.deck.ThemeOption

internal suspend fun UserThemeContinuation(viewModel: LanguageViewModel, theme: ThemeOption) {
    // Persists the theme's id rather than the option object itself.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.USER_THEME,
        theme.id
    )
}
