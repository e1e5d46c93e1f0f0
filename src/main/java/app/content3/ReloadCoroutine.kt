/*
 * Suspending function that ignores its argument and loads the featured items on the Default
 * dispatcher, suspending the caller until loading finishes.
 */
package app.content3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReloadCoroutine(private val repository: FeaturedItemRepository) : suspend (Any?) -> Unit {
  constructor(repository: FeaturedItemRepository, completion: kotlin.coroutines.Continuation<*>?) : this(repository)

  override suspend fun invoke(value: Any?) {
    withContext(Dispatchers.Default) {
        repository.loadFeaturedItems()
    }
  }
}
