package app.settings

import app.deck.AppSettingKey

internal suspend fun SetCellularSimulationContinuation(
    viewModel: LanguageViewModel,
    enabled: Boolean
) {
    // Stored as an integer setting: 1 when enabled, 0 when disabled.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.FAKE_CELLULAR_ONLY,
        if (enabled) 1 else 0
    )
}
