/*
 * Marks a content key waiting to download, waits one second, then marks it installed. Each update
 * happens only if the key reports an available scene at that moment.
 */
package app.content3

import org.jw.jwlanguage.data.model.publication.FileStatus
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import org.jw.jwlanguage.data.model.ContentKey

class MarkContentState(
    private val owner: ContentRepository3,
    private val contentKey: ContentKey
) {
    suspend operator fun invoke() {
        if (contentKey.isSceneAvailable()) {
            owner.updateStatus(contentKey, FileStatus.WAITING_TO_DOWNLOAD)
        }

        delay(duration = 1.seconds)

        if (contentKey.isSceneAvailable()) {
            owner.updateStatus(contentKey, FileStatus.INSTALLED)
        }
    }
}
