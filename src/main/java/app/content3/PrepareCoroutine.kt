package app.content3

import kotlinx.coroutines.withContext

suspend fun FlashcardRepository.prepareCoroutine() {
    // Flashcards load on the default dispatcher, off the caller's thread.
    withContext(dispatcherProvider.default) {
        loadFlashcards()
    }
}
