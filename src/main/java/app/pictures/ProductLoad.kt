/*
 * Fetches a DownloadEvent, stores it on the view model, and collects its flow into an
 * ActionHandler tagged 1.
 */
package app.pictures

import app.content.uninstall.DownloadEvent
import app.content.uninstall.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

internal class ProductLoad(private val viewModel: PicturesViewModel, continuation: kotlin.coroutines.Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val downloadEvent = viewModel.get<DownloadEvent>()
    viewModel.downloadEvent = downloadEvent
    // The cast throws ClassCastException if the fetched DownloadEvent is not a DownloadViewModel.
    val progressFlow = (downloadEvent as DownloadViewModel).observe(scope)
    val collector = ActionHandler(viewModel, 1)
    progressFlow.collect(collector)
  }
}
