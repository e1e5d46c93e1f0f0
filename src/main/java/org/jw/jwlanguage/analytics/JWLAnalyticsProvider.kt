package org.jw.jwlanguage.analytics

/**
 * In JWLAnalyticsServiceImpl, recordEvent is called on an io scheduler thread rather than the
 * caller's thread.
 */
interface JWLAnalyticsProvider {

    fun recordEvent(analyticsEvent: JWLAnalyticsEvent)

    /** Called when the app goes to the background; nothing to do by default. */
    fun onPause() {}

    /** Called when the app comes back to the foreground; nothing to do by default. */
    fun onResume() {}

}
