package app.content

import kotlinx.coroutines.CoroutineScope
import org.jw.jwlanguage.data.model.ContentKey

internal class FetchAssetsCoroutine(
    private val scope: CoroutineScope,
    private val repository: WordsPhrasesViewModel,
    private val keys: Set<ContentKey>
) {
    suspend operator fun invoke() {
        val contentUninstaller = (ScopeHolder.instance().registry as ScopeRegistry).rootScope
            .resolve(null, null, ContentUninstallerApi::class) as ContentUninstallerApi

        // Stored on the repository before collecting, because collect suspends until the uninstall
        // flow ends.
        repository.refreshJob = contentUninstaller

        // Each event goes to DownloadEventCollector with 0 here, where LoadAssetsCoroutine passes
        // 1.
        CornerRadiusUtils.observeUninstall(contentUninstaller, scope, keys).collect(DownloadEventCollector(repository, 0))
    }
}
