/*
 * Suspend lambda that, when invoked, saves the chosen audio speed's id as the AUDIO_SPEED_GRAMMAR
 * setting through the view model's content loader.
 */
package app.settings

import org.jw.jwlanguage.data.model.user.AppSettingType
import app.media.AudioSpeed

internal class AudioSpeedGrammarContinuation(private val viewModel: LanguageViewModel, private val audioSpeed: AudioSpeed, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // This writes a setting separate from AUDIO_SPEED_GLOBAL, so the two speeds are kept
    // independently.
    viewModel.getContentLoader().saveSetting(
        AppSettingType.AUDIO_SPEED_GRAMMAR,
        audioSpeed.id
    )
}
}
