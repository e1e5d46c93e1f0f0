/*
 * Walks one content key through an install. It marks the key waiting, pauses a second, and
 * enqueues an installing state sized from the store's download size. It then re-enqueues that
 * state with rising progress and finally marks the key installed. Both status updates run only
 * when the key has a download status, but the enqueued states are sent either way.
 */
package app.content3

import org.jw.jwlanguage.data.model.publication.FileStatus
import app.core.Progress
import app.core.ProgressFactory
import app.downloads.ContentState
import app.downloads.DownloadingContentState
import app.insets.bytesToMegabytes
import app.insets.toMegabyteString
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import org.jw.jwlanguage.data.model.ContentKey

class InstallContentJob(
    private val store: ContentRepository2,
    private val contentKey: ContentKey
) {
    suspend operator fun invoke() {
        if (contentKey.hasDownloadStatus()) {
            store.requeue(contentKey, FileStatus.WAITING_TO_DOWNLOAD)
        }

        delay(1.seconds)

        // The size is converted to megabytes once and reused for both the number and its display
        // text.
        val fileSize = store.getDownloadSize(contentKey).bytesToMegabytes()
        val fileSizeText = fileSize.toMegabyteString()
        val network = store.currentNetworkState.value.getCurrentState()
        var publication = ContentState.create(
            contentKey = contentKey,
            fileSize = fileSize,
            fileSizeText = fileSizeText,
            status = FileStatus.INSTALLING,
            network = network,
            progress = Progress.NONE
        ) as DownloadingContentState

        store.enqueue(publication)

        // Reports install progress in twenty 5% steps, pausing after each one.
        repeat(20) { i ->
            val progress = ProgressFactory.create(percent = (i + 1) * 5, total = 100)
            // The state is immutable, so each step copies it with new progress; i runs from 0 to
            // 19, giving 5% up to 100%.
            publication = publication.copy(progress = progress)
            store.enqueue(publication)
            delay(50.milliseconds)
        }

        if (contentKey.hasDownloadStatus()) {
            store.requeue(contentKey, FileStatus.INSTALLED)
        }
    }
}
