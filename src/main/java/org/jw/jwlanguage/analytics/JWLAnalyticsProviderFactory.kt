package org.jw.jwlanguage.analytics

import org.jw.jwlanguage.analytics.impl.microsoft.AppCenterAnalyticsProvider

object JWLAnalyticsProviderFactory {
    /**
     * Returns the AppCenterAnalyticsProvider object itself, so every call yields the same single
     * instance.
     */
    fun fromMicrosoft(): JWLAnalyticsProvider = AppCenterAnalyticsProvider
}
