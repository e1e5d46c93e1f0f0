package app.content3

class DeckSyncJob(
  private val repository: FlashcardRepository,
) {

  suspend fun run() {
    // Runs the shared deck sync for this job's repository.
    FlashcardRepository.syncDecks(repository)
  }
}
