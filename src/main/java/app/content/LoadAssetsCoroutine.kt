package app.content

import kotlinx.coroutines.CoroutineScope

internal class LoadAssetsCoroutine(
    private val scope: CoroutineScope,
    private val repository: WordsPhrasesViewModel
) {
    suspend operator fun invoke() {
        val downloadEvent = (ScopeHolder.instance().registry as ScopeRegistry).rootScope
            .resolve(null, null, DownloadEvent::class) as DownloadEvent

        // Assigned before collecting, since collect suspends until the download flow completes.
        repository.currentSelection = downloadEvent

        DownloadFlows.observeDownloads(downloadEvent, scope).collect(DownloadEventCollector(repository, 1))
    }
}
