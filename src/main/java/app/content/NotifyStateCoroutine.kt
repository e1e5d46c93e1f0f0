/*
 * Reports the current settings state to analytics on Dispatchers.Default, then posts a
 * ChallengeEvent to the content LiveData.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import app.challenge.ChallengeEvent

internal class NotifyStateCoroutine(private val viewModel: PhraseDocumentViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Because withContext suspends until the report returns, the event is posted only after
        // the analytics call completes.
        viewModel.settingsState.value.let { queue -> kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) { app.analytics.reportPhraseGrouping(queue) } }
        (viewModel.contentState.value as MutableLiveData<Any?>).postValue(ChallengeEvent(Unit))
    }
}
