/*
 * Invoking this suspend function object syncs the decks of the owning repository.
 */
package app.content3

import kotlinx.coroutines.CoroutineScope

class LanguageSyncCoroutine(private val owner: FlashcardRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.syncDecks()
    }
}
