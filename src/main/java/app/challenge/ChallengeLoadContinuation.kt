/*
 * Loads the preloader's audio through the element cache's loader and returns the resulting
 * LoadedMedia; PrefetchContinuation runs it on Dispatchers.IO.
 */
package app.challenge

import app.cache.ElementCacheImpl
import app.media.LoadedMedia
import kotlinx.coroutines.CoroutineScope

class ChallengeLoadContinuation(
    private val preloader: AudioPreloader
) : suspend (CoroutineScope) -> LoadedMedia {

    override suspend fun invoke(scope: CoroutineScope): LoadedMedia {
        val cache = preloader.elementCache.value
        val audio = preloader.audio
        return (cache as ElementCacheImpl).loader.value.load(audio)
    }
}
