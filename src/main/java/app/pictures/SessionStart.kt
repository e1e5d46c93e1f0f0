/*
 * Runs SyncStatusUpdate on the view model's default dispatcher and suspends until the deck
 * deletion and page event finish.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SessionStart(private val viewModel: ElementsViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val context = viewModel.dispatchers.default
    withContext(context, SyncStatusUpdate(viewModel))
  }
}
