/*
 * Runs a SelectionUpdater for the given keys on the view model's default dispatcher.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SetupTask(
  private val viewModel: ElementsViewModel,
  private val keys: Set<String>
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val context = viewModel.dispatchers.default
    // The cast lets the SelectionUpdater be passed as the CoroutineScope receiver block that
    // withContext takes.
    withContext(context, SelectionUpdater(viewModel, keys, null) as suspend CoroutineScope.() -> Any?)
  }
}
