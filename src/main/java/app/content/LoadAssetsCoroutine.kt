/*
 * Gets a DownloadEvent from Koin, keeps it on the view model, then collects its observed flow into
 * a DownloadEventCollector built with 1 until the flow ends.
 */
package app.content

import app.content.uninstall.DownloadEvent
import app.content.uninstall.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

internal class LoadAssetsCoroutine(
    private val repository: WordsPhrasesViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val downloadEvent = KoinJavaComponent.get<DownloadEvent>(DownloadEvent::class.java)

        // This is stored before collection starts, so the view model already holds it when the
        // first event arrives.
        repository.currentSelection = downloadEvent

        (downloadEvent as DownloadViewModel).observe(scope).collect(DownloadEventCollector(repository, 1))
    }
}
