/*
 * Deletes the view model's current deck through the flashcard repository, then posts a
 * ChallengeEvent carrying true to pageFlow.
 */
package app.pictures

import app.challenge.ChallengeEvent
import app.content3.FlashcardRepository
import kotlinx.coroutines.CoroutineScope

internal class SyncStatusUpdate(private val viewModel: ElementsViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    (viewModel.getRepository() as FlashcardRepository).deleteDecksById(setOf(viewModel.deckId), true)
    viewModel.pageFlow.postValue(ChallengeEvent(true))
  }
}
