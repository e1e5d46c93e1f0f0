package app.content

import androidx.lifecycle.MutableLiveData

internal class NotifyStateCoroutine(private val viewModel: PhraseDocumentViewModel) {
    /**
     * Flushes queued analytics first, then sends a ChallengeEvent to the content state.
     */
    suspend operator fun invoke() {
        (viewModel.settingsState.value as AnalyticsEventQueue).flushQueue()
        (viewModel.contentState.value as MutableLiveData<Any?>).postValue(ChallengeEvent(Unit))
    }
}
