/*
 * Returns the AppCenterAnalyticsProvider singleton as the JWLAnalyticsProvider implementation.
 */
package org.jw.jwlanguage.analytics


object JWLAnalyticsProviderFactory {
    fun fromMicrosoft(): JWLAnalyticsProvider = AppCenterAnalyticsProvider
}
