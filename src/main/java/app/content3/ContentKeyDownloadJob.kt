/*
 * Moves a downloadable content key to WAITING_TO_DOWNLOAD, waits one second, then marks it
 * INSTALLED. isDownloadable is checked again after the delay, so a key that no longer qualifies
 * keeps its waiting state.
 */
package app.content3

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import org.jw.jwlanguage.data.model.ContentKey

class ContentKeyDownloadJob(
  private val repository: ContentManager,
  private val contentKey: ContentKey,
) {

  suspend fun run() {
    if (contentKey.isDownloadable()) {
      repository.setKeyState(contentKey, FileStatus.WAITING_TO_DOWNLOAD)
    }
    delay(1.seconds)
    if (contentKey.isDownloadable()) {
      repository.setKeyState(contentKey, FileStatus.INSTALLED)
    }
  }
}
