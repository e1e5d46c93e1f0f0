package app.content3

class LanguageWarmupCoroutine(private val owner: FlashcardRepository) {
    suspend fun run() {
        owner.syncDecks()
    }
}
