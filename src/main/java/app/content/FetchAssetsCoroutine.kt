package app.content

import app.content.uninstall.ContentUninstaller
import app.content.uninstall.ContentUninstallerApi
import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class FetchAssetsCoroutine(
    private val scope: CoroutineScope,
    private val repository: WordsPhrasesViewModel,
    private val keys: Set<ContentKey>
) {
    suspend operator fun invoke() {
        val contentUninstaller = org.koin.java.KoinJavaComponent
            .get<ContentUninstallerApi>(ContentUninstallerApi::class.java)

        // Stored on the repository before collecting, because collect suspends until the uninstall
        // flow ends.
        repository.refreshJob = contentUninstaller

        // Each event goes to DownloadEventCollector with 0 here, where LoadAssetsCoroutine passes
        // 1.
        (contentUninstaller as ContentUninstaller).observe(scope, keys).collect(DownloadEventCollector(repository, 0))

        // The uninstall has ended or was cancelled (its channel closed): the screen leaves its deleting state, and
        // reloads the Downloaded tab, which no status update refreshes.
        repository.refreshJob = null
        repository.updateState { ReadyDownloadedScreenState.`copy$default`(it, null, null, null, null, false, false, null, 95) }
        WordsPhrasesViewModel.syncContentPhrases(repository)
    }
}
