/*
 * Runs LoadRefresh, which refreshes the document, on the view model's default dispatcher and
 * suspends until it finishes.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class DownloadLaunch(private val viewModel: PictureDocumentViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val context = viewModel.dispatchers.default
    withContext(context, LoadRefresh(viewModel))
  }
}
