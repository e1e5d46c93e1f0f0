/*
 * Sends an event to App Center under its event name with its own and common attributes merged, and
 * logs any exception instead of throwing it.
 */
package org.jw.jwlanguage.analytics

import com.microsoft.appcenter.analytics.Analytics
import timber.log.Timber

object AppCenterAnalyticsProvider : JWLAnalyticsProvider {

    override fun recordEvent(analyticsEvent: JWLAnalyticsEvent) {
        try {
            val eventAttributes = mutableMapOf<String, String>()
            eventAttributes.putAll(analyticsEvent.attributes)
            // Added second, so a common value overwrites an event attribute with the same key.
            eventAttributes.putAll(analyticsEvent.commonAttributes)
            Analytics.trackEvent(
                analyticsEvent.eventType.eventName,
                eventAttributes
            )
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}
