package app.content3

class LanguageCacheCoroutine(private val owner: FlashcardRepository) {
    suspend fun run() {
        owner.syncDecks()
    }
}
