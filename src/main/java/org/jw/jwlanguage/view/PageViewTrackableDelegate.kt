/*
 * Tracks how long a page is viewed by holding an optional PageViewTimer and passing each start,
 * resume, pause and stop event on to the wrapped PageViewTrackable callback. The first start
 * creates the timer and later starts resume it. Pause and stop act on whatever timer is currently
 * set, and callers can read or replace that timer through the getter and setter.
 */
package org.jw.jwlanguage.view

import org.jw.jwlanguage.analytics.model.PageViewTimer

class PageViewTrackableDelegate(
    private val pageViewTrackableCallback: PageViewTrackable,
    private var pageViewTimer: PageViewTimer? = null,
) : PageViewTrackable {

    override fun onPageViewDurationStarted() {
        pageViewTrackableCallback.onPageViewDurationStarted()
    }

    override fun onPageViewDurationResumed() {
        pageViewTrackableCallback.onPageViewDurationResumed()
    }

    override fun onPageViewDurationPaused() {
        pageViewTrackableCallback.onPageViewDurationPaused()
    }

    override fun onPageViewDurationStopped(pageViewDuration: Int) {
        pageViewTrackableCallback.onPageViewDurationStopped(pageViewDuration)
    }

    override fun isTrackingPageViewDuration() = true

    fun startOrResumePageViewDuration() = if (pageViewTimer == null) {
        pageViewTimer = PageViewTimer(System.currentTimeMillis(), 0)
        onPageViewDurationStarted()
    } else {
        pageViewTimer?.resume()
        onPageViewDurationResumed()
    }

    fun pausePageViewDuration() {
        pageViewTimer?.pause()
        onPageViewDurationPaused()
    }

    /**
     * With no timer set, a duration of 0 is reported. The Long from stop() is narrowed to Int
     * before it is passed on.
     */
    fun stopPageViewDuration() = onPageViewDurationStopped((pageViewTimer?.stop() ?: 0L).toInt())

    fun getPageViewTimer() = pageViewTimer

    fun setPageViewTimer(timer: PageViewTimer?) {
        pageViewTimer = timer
    }
}
