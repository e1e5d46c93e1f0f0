/*
 * Gets the download view model from Koin and stores it on the owner as both downloadRepository and
 * pendingRequest. It then collects its observed events into a UiEventHandler until the flow ends.
 */
package app.ui

import app.content.uninstall.DownloadViewModel as DownloadRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class StartVideoTask(
    private val scope: CoroutineScope,
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        val downloads = owner.get<DownloadRepository>()
        owner.downloadRepository = downloads
        owner.pendingRequest = downloads
        val event = downloads.observe(scope)
        event.collect(UiEventHandler(owner, 1))
    }
}
