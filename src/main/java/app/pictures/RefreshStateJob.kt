package app.pictures

import androidx.lifecycle.MutableLiveData
import app.challenge.ChallengeEvent

/**
 * The picture document screen's back press (BackCallbackHandler kind 3): flushes the queued
 * analytics, then posts the finish event the screen follows.
 */
class RefreshStateJob(private val viewModel: PictureDocumentViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val queue = viewModel.analyticsQueue.value
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) { app.analytics.reportPhraseGrouping(queue) }
        (viewModel.finishState.value as MutableLiveData<Any?>).postValue(ChallengeEvent(Unit))
    }
}
