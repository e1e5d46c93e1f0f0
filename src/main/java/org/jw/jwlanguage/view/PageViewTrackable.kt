package org.jw.jwlanguage.view

/**
 * Tracking is off unless isTrackingPageViewDuration is overridden.
 */
interface PageViewTrackable {
    val isTrackingPageViewDuration: Boolean get() = false
    fun onPageViewDurationStarted()
    fun onPageViewDurationResumed()
    fun onPageViewDurationPaused()
    fun onPageViewDurationStopped(pageViewDuration: Int)
}
