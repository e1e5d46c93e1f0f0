package app.content3

suspend fun FlashcardRepository.applyCoroutine() {
    // Pending work runs in the caller's context, with no dispatcher switch.
    pendingWork()
}
