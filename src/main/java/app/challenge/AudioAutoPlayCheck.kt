/*
 * Fetches a lesson file's audio only when the file isn't installed and the cellular monitor allows
 * downloading. It then runs an AudioFetchContinuation on Dispatchers.IO and returns its result;
 * otherwise it returns null.
 */
package app.challenge

import kotlinx.coroutines.Dispatchers

import app.content2.FileInfo
import app.network.CatalogServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AudioAutoPlayCheck(
    private val fileInfo: FileInfo,
    private val preloader: AudioPreloader
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The cast throws ClassCastException if the catalog service is any other implementation.
        val monitor = (preloader.catalogService.value as CatalogServiceImpl).cellularMonitor()
        // Only fetch audio that is not installed yet and may be downloaded now
        return if (!fileInfo.isInstalled && monitor.canDownload) {
            preloader.dispatchers.value
            withContext(Dispatchers.IO, AudioFetchContinuation(fileInfo, preloader))
        } else {
            null
        }
    }
}
