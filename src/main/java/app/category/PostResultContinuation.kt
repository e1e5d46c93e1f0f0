/*
 * Reports phrase grouping from the view model's analytics queue on the default dispatcher. After
 * that report returns, it posts a ChallengeEvent to installState.
 */
package app.category

import app.challenge.ChallengeEvent

internal class PostResultContinuation(private val viewModel: SceneViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The value is read before switching dispatchers; the cast throws if it is null or not an
    // AnalyticsEventQueue.
    val accessor = viewModel.analyticsQueue.value as app.analytics.AnalyticsEventQueue
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) { app.analytics.reportPhraseGrouping(accessor) }
    (viewModel.installState.value as androidx.lifecycle.MutableLiveData<Any?>).postValue(ChallengeEvent(Unit))
  }
}
