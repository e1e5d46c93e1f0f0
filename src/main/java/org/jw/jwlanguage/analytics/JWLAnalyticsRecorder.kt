package org.jw.jwlanguage.analytics

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.TreeMap
import org.jw.jwlanguage.util.JWLLogger
import org.jw.mobile.android.core.model.ConsumableUiEvent

/**
 * The component that records various analytics events over the application lifecycle.  It receives
 * notice of each event and passes it on to the observing providers for recording.
 *
 * This also provides a central location to veto any event that should be stifled.
 */
object JWLAnalyticsRecorder {

    /**
     * ReplaySubject.create() is unbounded: every emitted event is kept and replayed to each new
     * subscriber for the life of the process.
     */
    private val analyticsEvents = ReplaySubject.create<ConsumableUiEvent<String>>()
    val recordedAnalyticsEvents: Observable<ConsumableUiEvent<String>>
        get() = analyticsEvents.hide()

    /**
     * Last allowed record time per video ID. Entries are only added or overwritten, never removed.
     */
    private val videoIDHistory = TreeMap<String, Long>()

    /**
     * For convenience, and so as to maintain a consistent API, this is provided as an accessor.
     *
     * @return this singleton instance
     */
    @JvmStatic
    fun instance(): JWLAnalyticsRecorder {
        return this
    }

    /**
     * Only play-video events can be vetoed. A vetoed event is neither sent to the providers nor
     * emitted to observers.
     */
    fun recordEvent(analyticsEvent: JWLAnalyticsEvent) {
        if(analyticsEvent.eventType == EventType.VideoOpened) {
            if (vetoEvent(analyticsEvent)) {
                return
            }
        }

        analyticsEvent.record()
        analyticsEvents.onNext(ConsumableUiEvent(analyticsEvent.toString()))
    }

    private fun vetoEvent(event: JWLAnalyticsEvent): Boolean {
        val contentURI: String? = event.attributes[EventAttribute.VIDEO_ID.key]
        // Bailing out as a precaution
        if (contentURI.isNullOrBlank()) {
            JWLLogger.logError("Vetoing the PlayVideoAnalyticsEvent event because ${EventAttribute.VIDEO_ID.key} is empty!")
            return true
        }

        val previousRecordTime = videoIDHistory[contentURI]
        val now = System.currentTimeMillis()

        previousRecordTime?.let {
            // Non-positive previous times are ignored and the event is recorded again.
            if (it > 0) {
                val tDiff = now - it
                // The check is inclusive, so an event 10,000 ms after the last allowed one is
                // still vetoed, while one at 10,001 ms passes. Vetoed events do not reset the
                // time.
                if (tDiff <= VIDEO_EVENT_MIN_TIME) {
                    JWLLogger.logDebug("Vetoing video event recording because an identical event was recorded only ${tDiff}ms ago")
                    return true
                }
            }
        }

        // Record the time and allow the event.
        videoIDHistory[contentURI] = now
        return false
    }

    /**
     * Int constant compared against a Long millisecond difference.
     */
    private const val VIDEO_EVENT_MIN_TIME = 10 * 1000 // 10 seconds in milliseconds
}
