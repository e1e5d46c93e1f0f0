/*
 * Builds a deck save result from a preview, runs it, and passes the result, which may be null, to
 * the view model through SwitchLambda2 with code 13.
 */
package app.pictures

import app.deck.DeckPreview
import app.deckbuilder.DeckBuilderParams
import app.deckbuilder.DeckSaveResult
import app.ui.SwitchLambda2
import kotlinx.coroutines.CoroutineScope

internal class ContentFetch(
  private val symbolId: DeckPreview,
  private val resourcesToSave: String?,
  private val saveInLocalStorage: List<String>,
  private val viewModel: ElementsViewModel
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // A preview that is not keyed is saved by its deck id, with saveInLocalStorage as user. A
    // keyed one needs a non-blank resourcesToSave, otherwise result is null.
    val result: DeckSaveResult? = if (!symbolId.isKeyed()) DeckBuilderParams(deckId =
        symbolId.deckId, saveInLocalStorage = true, user = saveInLocalStorage).execute() else resourcesToSave?.takeIf { !it.isBlank() }?.let {
        DeckBuilderParams.createDeck(it, saveInLocalStorage, true).execute() }
    viewModel.updateState(SwitchLambda2(result, 13, viewModel))
  }
}
