package app.settings

import app.deck.AppSettingKey
import app.media.AudioSpeed

internal suspend fun AudioSpeedGlobalContinuation(
    viewModel: LanguageViewModel,
    audioSpeed: AudioSpeed
) {
    // Persists the speed's id, not the speed object, under the global key.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.AUDIO_SPEED_GLOBAL,
        audioSpeed.id
    )
}
