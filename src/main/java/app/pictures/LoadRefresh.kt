/*
 * Refreshes the view model's document; DownloadLaunch runs it on the default dispatcher.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope

internal class LoadRefresh(private val viewModel: PictureDocumentViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.refreshDocument()
  }
}
