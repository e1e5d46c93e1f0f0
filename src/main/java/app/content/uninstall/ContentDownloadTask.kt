/*
 * Records an analytics event for a downloaded video or document. It then reports
 * FinishedEnqueueing for the key and closes the installer's task channel, which ends that
 * channel's run.
 */
package app.content.uninstall

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import org.jw.jwlanguage.data.model.ContentKey

class ContentDownloadTask(private val contentKey: ContentKey, private val repository: ContentInstaller) {
    suspend fun run() {
        if (contentKey.isVideo) {
            val tracker = repository.taskRepository.value as AnalyticsTracker
            if (contentKey.isVideo) {
                // Uses "(none)" when the item is not found or has no resolution.
                val resolution = tracker.videoRepository.value.findItemById(contentKey.itemId)?.resolution
                    ?: "(none)"
                tracker.track(
                    AnalyticsEvent(
                        AnalyticsEventType.DownloadVideo,
                        mapOf(
                            "videoId" to contentKey.id,
                            "videoResolution" to resolution
                        )
                    )
                )
            }
        } else if (contentKey.isDocument) {
            val tracker = repository.taskRepository.value as AnalyticsTracker
            if (contentKey.isDocument) {
                tracker.track(
                    AnalyticsEvent(
                        AnalyticsEventType.DownloadDocument,
                        mapOf("documentId" to contentKey.id)
                    )
                )
            }
        }
        // Sent, and the channel closed, for every key type, even when no analytics event was
        // recorded.
        repository.sendToChannel(FinishedEnqueueing(contentKey))
        repository.taskChannel.value.close()
    }
}
