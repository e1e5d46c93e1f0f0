package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType

internal suspend fun ShowAnalyticsContinuation(
    viewModel: LanguageViewModel,
    showAnalytics: Boolean
) {
    // The boolean is persisted as 1 or 0 under this key.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.SHOW_ANALYTICS,
        if (showAnalytics) 1 else 0
    )
}
