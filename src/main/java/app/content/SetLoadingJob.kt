package app.content

import app.content3.FlashcardRepository

/**
 * Deletes the user collection (deck) the screen shows, with its cards, after the user confirmed
 * ConfirmDeleteUserCollection (RefreshCacheCoroutine runs it on the Default dispatcher).
 */
internal class SetLoadingJob(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        (viewModel.getContentRepo() as FlashcardRepository).deleteDecksById(setOf(viewModel.deckId), true)
        // The screen closes once its collection is gone.
        (viewModel.theme.value as androidx.lifecycle.MutableLiveData<app.challenge.ChallengeEvent>).postValue(app.challenge.ChallengeEvent(true))
    }
}
