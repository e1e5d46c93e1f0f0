package app.challenge

import app.core.ViewModelState
import org.jw.jwlanguage.data.model.user.AppSettingType
import kotlinx.coroutines.CoroutineScope

class AudioAutoPlayContinuation(
    private val controls: AudioPlayerControls
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast fails if the loader is another implementation.
        val value = (controls.preferencesHolder as Lazy<*>).value as ViewModelState
        val desiredState = AppSettingType.AUDIO_AUTO_PLAY
        // The setting is stored as 1 (enabled) or 0 (disabled)
        val enabled = if (controls.audioEnabled) 1 else 0

        // This stores whatever audioEnabled holds when the coroutine runs, which may differ from its
        // value at construction.
        value.saveSetting(desiredState, enabled)
    }
}
