package org.jw.jwlanguage.analytics

/**
 * In JWLAnalyticsServiceImpl, recordEvent is called on an io scheduler thread rather than the
 * caller's thread.
 */
interface JWLAnalyticsProvider {

    fun recordEvent(analyticsEvent: JWLAnalyticsEvent)

}
