/*
 * Plays one element's audio: looks up the result and clip on the IO dispatcher, then either
 * handles missing audio or plays the clip and completes the result. Missing audio shows a
 * connect-to-internet toast when the network is needed, otherwise sets a language audio request.
 */
package app.pictures

import android.widget.Toast
import app.audio.AudioRequest
import app.audio.AudioSourceType
import app.callbacks.ResultCallback
import org.jw.jwlanguage.data.model.AppStringKey
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PlayElementAudioJob(private val viewModel: PictureViewModel, private val elementId: String) {
    suspend fun run() {
        val state = viewModel.loadedState
        val isOffline = state != null && state.isOffline
        val (result, clip) = withContext(viewModel.dispatchers.io) {
            ElementAudioLookup(viewModel, elementId, isOffline).run()
        }
        // A null lookup result ends the job with no state change and nothing played.
        if (result == null) {
            return
        }
        val audioMissing = result.isAudioMissing()
        val needsNetwork = result.needsNetwork
        if (audioMissing) {
            if (needsNetwork) {
                Toast.makeText(viewModel.context, viewModel.strings.get(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE), Toast.LENGTH_SHORT).show()
            } else {
                val current = viewModel.loadedState
                if (current != null) {
                    val updated = current.withAudioRequest(AudioRequest.fromLanguage(current.language))
                    viewModel.screenState.update { updated }
                }
            }
            return
        }
        // Reached only when audio is present; a network-bound element also gets a text-type audio
        // request built from its parts.
        if (needsNetwork) {
            val element = result.element
            // Text parts are joined with "|"; the transliteration only when it is switched on.
            val text = listOf(
                element.text,
                if (viewModel.preferences.showTransliteration) element.transliteration else "",
                element.translation
            ).joinToString("|")
            val current = viewModel.loadedState
            if (current != null) {
                val updated = current.withAudioRequest(AudioRequest(text, type = AudioSourceType.PICTURE_ELEMENT_TEXT))
                viewModel.screenState.update { updated }
            }
        }
        if (clip != null) {
            viewModel.audioPlayer.play(clip)
        }
        // The result is completed with what prepare returns for a ResultCallback tied to the view
        // model, even when no clip was played.
        result.complete(result.prepare(ResultCallback(result, 14, viewModel)))
    }
}
