/*
 * Suspending function that ignores its argument and suspends while the featured items load on the
 * Default dispatcher.
 */
package app.content3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetCoroutine(private val repository: FeaturedItemRepository) : suspend (Any?) -> Unit {
  constructor(repository: FeaturedItemRepository, completion: kotlin.coroutines.Continuation<*>?) : this(repository)

  override suspend fun invoke(value: Any?) {
    withContext(Dispatchers.Default) {
        repository.loadFeaturedItems()
    }
  }
}
