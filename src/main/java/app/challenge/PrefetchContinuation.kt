package app.challenge

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PrefetchContinuation(
    private val preloader: AudioPreloader
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Resolves the dispatcher provider before switching context
        preloader.dispatchers.value
        // The loaded media is returned after switching to Dispatchers.IO.
        return withContext(Dispatchers.IO, ChallengeLoadContinuation(preloader))
    }
}
