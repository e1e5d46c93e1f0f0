/*
 * Suspending function that ignores its argument and syncs the repository's decks.
 */
package app.content3

internal class ApplyCoroutine(private val repository: FlashcardRepository) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        repository.syncDecks()
    }
}
