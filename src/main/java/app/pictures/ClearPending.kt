/*
 * Refreshes the picture list. If a ready state exists, it clears that state's uninstalling flag in
 * the UI state. It then drops the stored uninstaller.
 */
package app.pictures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ClearPending(private val viewModel: PicturesViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.refreshPictures()
    val readyState = viewModel.readyState
    // When readyState is null, the UI state stays as it is, but the uninstaller is still cleared.
    if (readyState != null) {
      val copy = readyState.copy(isUninstalling = false)
      viewModel.uiState.update { copy }
    }
    viewModel.uninstaller = null
  }
}
