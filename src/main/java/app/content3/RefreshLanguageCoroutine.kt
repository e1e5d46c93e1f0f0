package app.content3

internal class RefreshLanguageCoroutine(
    private val owner: FlashcardRepository,
) {
    suspend fun run() {
        // Runs the companion syncDecks for this repository as one suspendable step.
        FlashcardRepository.syncDecks(owner)
    }
}
