package org.jw.jwlanguage.analytics

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import org.jw.mobile.android.core.model.ConsumableEvent

object JWLAnalyticsServiceImpl : JWLAnalyticsService {

    // Ignore re-opening videos within 10 seconds
    private const val VIDEO_EVENT_MIN_TIME = 10 * 1000
    /**
     * Maps each video id to the time of its last recorded open, in milliseconds. Entries are never
     * removed.
     */
    private val videoIdHistory = mutableMapOf<String, Long>()

    private val analyticsProviders = setOf(
        AppCenterAnalyticsProvider
    )

    /**
     * Replays every recorded event string to each new subscriber; the buffer is unbounded.
     */
    private val analyticsEvents = ReplaySubject.create<ConsumableEvent<String>>()

    override fun getRecordedAnalyticsEvents(): Observable<ConsumableEvent<String>> =
        analyticsEvents.hide()

    override fun record(event: JWLAnalyticsEvent) {
        // The veto check runs on the caller's thread, before any work is scheduled.
        if (vetoEvent(event)) {
            return
        }
        Schedulers.io().scheduleDirect {
            for (provider in analyticsProviders) {
                provider.recordEvent(event)
            }
            // The event is emitted only after every provider has been called.
            analyticsEvents.onNext(ConsumableEvent(event.toString()))
        }
    }

    private fun vetoEvent(event: JWLAnalyticsEvent): Boolean {
        // Veto the record event if it is for a VideoOpened event and if a video is recognized
        if (
            event.eventType == EventType.VideoOpened &&
            event.attributes.containsKey(EventAttribute.VIDEO_ID.key)
        ) {
            val videoId = event.attributes[EventAttribute.VIDEO_ID.key]
            // A VideoOpened event with a blank video id is dropped entirely.
            if (videoId.isNullOrBlank()) {
                return true
            }

            // Only record this event if the video id is not currently in history or
            // if the event occurs VIDEO_EVENT_MIN_TIME msec later than latest entry
            val currentTimeMillis = System.currentTimeMillis()
            if (videoIdHistory.containsKey(videoId)) {
                val videoTimeMillis = videoIdHistory[videoId]
                if (videoTimeMillis != null && videoTimeMillis > 0) {
                    // Example: an open at 1,000 ms followed by one at 11,000 ms is 10,000 apart
                    // and is dropped. One at 11,001 ms is recorded.
                    if ((currentTimeMillis - videoTimeMillis) <= VIDEO_EVENT_MIN_TIME) {
                        return true
                    }
                }
            }
            // Dropped opens never reach here, so the window is measured from the last recorded
            // open.
            videoIdHistory[videoId] = currentTimeMillis
        }
        return false
    }
}
