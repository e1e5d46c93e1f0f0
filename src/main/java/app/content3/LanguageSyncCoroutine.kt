package app.content3

class LanguageSyncCoroutine(private val owner: FlashcardRepository) {
    suspend fun run() {
        owner.syncDecks()
    }
}
