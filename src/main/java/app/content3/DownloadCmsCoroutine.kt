/*
 * Suspending function that downloads any pending CMS files, then syncs the repository's decks
 * whether or not anything was pending.
 */
package app.content3

import app.download.DownloadCmsFilesHelper
import kotlinx.coroutines.CoroutineScope

internal class DownloadCmsCoroutine(
    private val pending: LinkedHashSet<Int>,
    private val repository: FlashcardRepository,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (pending.isNotEmpty()) {
        // toSet() passes a copy, so later changes to pending don't reach this download.
        DownloadCmsFilesHelper.downloadCmsFiles(DownloadCmsFilesHelper(), pending.toSet(), true)
    }
    repository.syncDecks()
  }
}
