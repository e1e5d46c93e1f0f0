package app.settings

import app.deck.AppSettingKey

internal suspend fun ShowAnalyticsContinuation(
    viewModel: LanguageViewModel,
    showAnalytics: Boolean
) {
    // The boolean is persisted as 1 or 0 under this key.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.SHOW_ANALYTICS,
        if (showAnalytics) 1 else 0
    )
}
