/*
 * Wraps the repository's deck sync as a suspend function of a CoroutineScope, so it can be
 * launched wherever such a block is expected.
 */
package app.content3

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class DeckSyncJob(
  private val repository: FlashcardRepository,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The scope argument is ignored. syncDecks bridges a continuation-passing call: it returns the
    // value directly, or suspends until the continuation is resumed.
    repository.syncDecks()
  }
}

/** The repository's deck sync (FlashcardRepository.syncDecks) as a suspend call. */
internal suspend fun FlashcardRepository.syncDecks(): Any? =
  suspendCoroutineUninterceptedOrReturn { FlashcardRepository.syncDecks(this, it) }
