package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType

internal suspend fun SetCellularSimulationContinuation(
    viewModel: LanguageViewModel,
    enabled: Boolean
) {
    // Stored as an integer setting: 1 when enabled, 0 when disabled.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.FAKE_CELLULAR_ONLY,
        if (enabled) 1 else 0
    )
}
