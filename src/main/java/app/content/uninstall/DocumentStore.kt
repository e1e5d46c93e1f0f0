package app.content.uninstall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.jw.jwlanguage.data.model.ContentKey

/**
 * The download of one content item, as the screens start it (one store per key, taken from Koin):
 * [observe] starts the size check and the download of [ContentKey] in the screen's scope and
 * returns the store's events (OnboardingViewModel: DownloadFailed, DownloadInterrupted,
 * WaitingOnUserConfirmationWithSize, FinishedEnqueueing, CellularDownloadsDisabled).
 * ContentInstaller is the store.
 */
interface DocumentStore {
    fun observe(scope: CoroutineScope, key: ContentKey): Flow<OnboardingViewModel>

    /** Ends the store's events; the screen no longer follows this download. */
    fun close()
}
