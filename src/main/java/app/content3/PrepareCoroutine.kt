/*
 * Suspending function that syncs the repository's decks on the Default dispatcher and ignores the
 * scope it is given.
 */
package app.content3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrepareCoroutine(private val repository: FlashcardRepository) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    withContext(Dispatchers.Default) {
        repository.syncDecks()
    }
  }
}
