/*
 * Suspend function object that syncs the owning repository's decks; its second constructor drops
 * the continuation and keeps only the owner.
 */
package app.content3

import kotlinx.coroutines.CoroutineScope

class LanguageWarmupCoroutine(private val owner: FlashcardRepository) : suspend (CoroutineScope) -> Unit {
    constructor(owner: FlashcardRepository, completion: kotlin.coroutines.Continuation<*>?) : this(owner)
    override suspend fun invoke(scope: CoroutineScope) {
        owner.syncDecks()
    }
}
