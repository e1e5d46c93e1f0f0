package app.pictures

import app.content.uninstall.DownloadEvent
import app.flow.downloadFlow
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

internal class ProductLoad(private val viewModel: PicturesViewModel) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val downloadEvent = viewModel.get<DownloadEvent>()
    // Stored on the view model before collection starts.
    viewModel.downloadEvent = downloadEvent
    val progressFlow = downloadFlow(downloadEvent, scope)
    val collector = ActionHandler(viewModel, 1)
    // Suspends until the download flow ends or the scope is cancelled.
    progressFlow.collect(collector)
  }
}
