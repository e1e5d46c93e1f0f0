package app.content3

class LanguageRefreshCoroutine(private val owner: FlashcardRepository) {
    suspend fun run() {
        owner.syncDecks()
    }
}
