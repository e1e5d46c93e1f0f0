package app.category

import app.challenge.ChallengeEvent

internal suspend fun postResultContinuation(viewModel: SceneViewModel) {
    val accessor = viewModel.mediaState.value
    // The queue is flushed before the ChallengeEvent goes out through installState.
    accessor.flushQueue()
    viewModel.installState.value.i(ChallengeEvent(Unit))
}
