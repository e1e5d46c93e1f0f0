/*
 * Suspend lambda that, when invoked, saves the chosen audio speed's id as the AUDIO_SPEED_GLOBAL
 * setting through the view model's content loader.
 */
package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.AudioSpeed

internal class AudioSpeedGlobalContinuation(private val viewModel: LanguageViewModel, private val audioSpeed: AudioSpeed, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Only the id is stored, so reading it back means mapping the id to an AudioSpeed.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.AUDIO_SPEED_GLOBAL,
        audioSpeed.id
    )
}
}
