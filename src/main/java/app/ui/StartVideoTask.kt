package app.ui

import app.content.uninstall.DownloadViewModel as DownloadRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

class StartVideoTask(
    private val owner: HomeViewModel,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val downloads = owner.get<DownloadRepository>()
        // Kept on the owner before observing, because collect suspends until the flow ends.
        owner.downloadRepository = downloads
        val event = downloads.observe(scope)
        event.collect(UiEventHandler(owner, 1))
    }
}
