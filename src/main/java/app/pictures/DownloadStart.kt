/*
 * Runs ClearPending on the view model's default dispatcher and suspends the caller until the
 * refresh and state update return.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class DownloadStart(private val viewModel: PicturesViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val context = viewModel.dispatchers.default
    withContext(context, ClearPending(viewModel))
  }
}
