package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.AudioSpeed

internal suspend fun AudioSpeedGrammarContinuation(
    viewModel: LanguageViewModel,
    audioSpeed: AudioSpeed
) {
    // Same as the global speed, but stored under the grammar-specific key.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.AUDIO_SPEED_GRAMMAR,
        audioSpeed.id
    )
}
