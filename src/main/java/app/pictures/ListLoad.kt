/*
 * Wraps the single context string in a one-element list and applies it to the view model, together
 * with the preview and resourcesToSave.
 */
package app.pictures

import app.deck.DeckPreview
import kotlin.collections.listOf
import kotlinx.coroutines.CoroutineScope

internal class ListLoad(
  private val viewModel: ElementsViewModel,
  private val context: String,
  private val symbolId: DeckPreview,
  private val resourcesToSave: String
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val result = listOf(context)
    viewModel.applyElements(result, symbolId, resourcesToSave)
  }
}
