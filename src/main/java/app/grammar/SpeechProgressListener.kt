package app.grammar

import android.speech.tts.UtteranceProgressListener

/**
 * Follows the sentence being spoken: the playing style is on from the start of the utterance until
 * it is done or fails. Callbacks come off the main thread, so the state is posted.
 */
class SpeechProgressListener(private val fragment: GrammarFragment) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        fragment.viewModel.retryButtonState.postValue(true)
    }

    override fun onDone(utteranceId: String?) {
        fragment.viewModel.retryButtonState.postValue(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        fragment.viewModel.retryButtonState.postValue(false)
    }
}
