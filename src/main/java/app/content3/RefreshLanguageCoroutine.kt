/*
 * A suspend function object whose invocation syncs the owner's decks; the scope passed in is not
 * used.
 */
package app.content3

import kotlinx.coroutines.CoroutineScope

internal class RefreshLanguageCoroutine(
    private val owner: FlashcardRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.syncDecks()
    }
}
