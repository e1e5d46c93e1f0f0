package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.deck.ThemeOption

internal suspend fun UserThemeContinuation(viewModel: LanguageViewModel, theme: ThemeOption) {
    // Persists the theme's id rather than the option object itself.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.USER_THEME,
        theme.id
    )
}
