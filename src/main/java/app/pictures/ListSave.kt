/*
 * Applies the given string list to the view model with the preview and context. It is the
 * multi-item counterpart of ListLoad.
 */
package app.pictures

import app.deck.DeckPreview
import kotlinx.coroutines.CoroutineScope

internal class ListSave(
  private val viewModel: ElementsViewModel,
  private val data: ArrayList<String>,
  private val symbolId: DeckPreview,
  private val context: String
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.applyElements(data, symbolId, context)
  }
}
