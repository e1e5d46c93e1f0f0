package app.settings

import app.deck.AppSettingKey
import app.media.AudioSpeed

internal suspend fun AudioSpeedGrammarContinuation(
    viewModel: LanguageViewModel,
    audioSpeed: AudioSpeed
) {
    // Same as the global speed, but stored under the grammar-specific key.
    viewModel.getContentLoader().setSetting(
        AppSettingKey.AUDIO_SPEED_GRAMMAR,
        audioSpeed.id
    )
}
