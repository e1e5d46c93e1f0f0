/*
 * Sends app analytics events to App Center Analytics unless a user preference turns custom events
 * off, and its pause and resume hooks do nothing. recordEvent merges the event's attributes into
 * one map, sends it under the event type's name, and logs any exception instead of throwing it.
 */
package org.jw.jwlanguage.analytics.impl.microsoft

import com.microsoft.appcenter.analytics.Analytics
import kotlin.jvm.JvmStatic
import org.jw.jwlanguage.analytics.JWLAnalyticsEvent
import org.jw.jwlanguage.analytics.JWLAnalyticsProvider
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.JWLLogger

object AppCenterAnalyticsProvider : JWLAnalyticsProvider {
    @JvmStatic
    fun instance(): JWLAnalyticsProvider {
        return this
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun recordEvent(analyticsEvent: JWLAnalyticsEvent) {
        // Only an explicit false skips the event, so a null preference result still records it.
        if (RepositoryFactory.userPreferenceRepository
                .getUserPreferenceAsBoolean(UserPreference.AZURE_CUSTOM_EVENTS_ENABLED) == false
        ) return

        try {
            val properties = mutableMapOf<String, String>()
            properties.putAll(analyticsEvent.attributes)
            // Common attributes are added last, so they overwrite event attributes with the same
            // key.
            properties.putAll(analyticsEvent.commonAttributes)
            Analytics.trackEvent(analyticsEvent.eventType.eventName, properties)
        } catch (e: Exception) {
            JWLLogger.logException(e)
        }
    }
}
