package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.AudioSpeed

internal suspend fun AudioSpeedGlobalContinuation(
    viewModel: LanguageViewModel,
    audioSpeed: AudioSpeed
) {
    // Persists the speed's id, not the speed object, under the global key.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.AUDIO_SPEED_GLOBAL,
        audioSpeed.id
    )
}
