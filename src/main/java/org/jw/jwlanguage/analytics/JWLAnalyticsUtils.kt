/*
 * Exposes the recorder singleton and a provider list, and forwards pause and resume lifecycle
 * calls to each listed provider in order.
 */
package org.jw.jwlanguage.analytics

object JWLAnalyticsUtils {
    @JvmStatic
    val analyticsRecorder: JWLAnalyticsRecorder = JWLAnalyticsRecorder.instance()

    /**
     * Built on first access, which also happens when an event is recorded.
     */
    val analyticsProviders: List<JWLAnalyticsProvider> by lazy {
        listOf(JWLAnalyticsProviderFactory.fromMicrosoft())
    }

    fun onPause() {
        for (provider in analyticsProviders) {
            provider.onPause()
        }
    }

    fun onResume() {
        for (provider in analyticsProviders) {
            provider.onResume()
        }
    }
}
