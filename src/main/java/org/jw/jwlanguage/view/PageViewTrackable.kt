/*
 * Callbacks for timing how long a page is viewed; tracking stays off unless overridden.
 */
package org.jw.jwlanguage.view

interface PageViewTrackable {
    fun isTrackingPageViewDuration(): Boolean = false
    fun onPageViewDurationStarted()
    fun onPageViewDurationResumed()
    fun onPageViewDurationPaused()
    fun onPageViewDurationStopped(pageViewDuration: Int)
}
