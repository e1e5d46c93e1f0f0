/*
 * Loads media for one message text on the default dispatcher and turns the result into user
 * feedback and playback. When the loaded metadata reports isLocalOnly, a challenge item gets a
 * short toast, any other item gets a no-internet snackbar in the view model's state, and nothing
 * plays. Otherwise a challenge item's texts show in a snackbar, any analytics event from the load
 * is queued, and the media plays.
 */
package app.pictures

import android.widget.Toast
import app.common.ComposeLambda2
import org.jw.jwlanguage.data.model.AppStringKey
import app.messages.SnackbarLayoutStyle
import app.messages.SnackbarModalMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext

class ShowAudioMessageJob(
    private val viewModel: PictureDocumentViewModel,
    private val message: String
) {

    suspend fun invoke(scope: CoroutineScope) {
        val env = viewModel.getPictureRepository()
        // A missing repository counts as autoPlay off rather than failing.
        val autoPlay = env?.autoPlay == true
        
        val result = withContext(kotlinx.coroutines.Dispatchers.Default) {

            viewModel.loadMedia(message, autoPlay)

        }
        
        val meta = result.first
        // No metadata means nothing was loaded, so no message, analytics or playback follows.
        if (meta == null) {
            return
        }

        val connectOk = meta.isLocalOnly()
        val chall = meta.isChallengeItem
        
        if (connectOk) {
            if (chall) {
                Toast.makeText(
                    viewModel.context.value,
                    viewModel.getLocalizedStrings().getLocalizedString(AppStringKey.CONNECT_INTERNET_AUDIO_MESSAGE),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                    val current = viewModel.getPictureRepository()
                    if (current != null) {
                        val noInternetMessage = SnackbarModalMessage.createNoInternetMessage(current.primaryLanguageLocalizedStrings)
                        val newState = current.withModalMessage(noInternetMessage)

                        viewModel.uiState.updateAndGet { newState }
                        
                    }
            }
            return
        }
        
        if (chall) {
            val audioFile = meta.audioFile

            val isOn = viewModel.getSettings().isAudioOn()
            
            val list = listOf(
                audioFile.targetTextContent,
                if (isOn) audioFile.romanizedTextContent else "",
                audioFile.primaryTextContent
            )
            // For example, target "A", romanized "B" and primary "C" give "A|B|C" with audio on
            // and "A||C" with it off, so the primary text always stays in third place.
            val str = list.joinToString(separator = "|")

            
            val current = viewModel.getPictureRepository()
            if (current != null) {

                val snackbar = SnackbarModalMessage(
                    message = str,
                    layoutStyle = SnackbarLayoutStyle.PICTURE_ELEMENT_TEXT
                )
                val newState = current.withModalMessage(snackbar)

                viewModel.uiState.updateAndGet{ newState }


            }
        }
        
        val analytics = result.second
        if (analytics != null) {
            viewModel.analyticsQueue.value.enqueue(analytics)
        }

        meta.play(
            meta.block(ComposeLambda2(meta, 16, viewModel))
        )
    }
}
