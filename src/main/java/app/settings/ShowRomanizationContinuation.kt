package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType

internal suspend fun ShowRomanizationContinuation(
    viewModel: LanguageViewModel,
    enabled: Boolean
) {
    // Stored as 1 when enabled and 0 otherwise.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.SHOW_ROMANIZATION,
        if (enabled) 1 else 0
    )
}
