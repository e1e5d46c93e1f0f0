/*
 * Callbacks for a page that times its views: start, pause, resume, and stop with the duration.
 */
package org.jw.jwlanguage.fragment;

public interface PageViewTrackable {

    boolean isTrackingPageViewDuration();

    void onPageViewDurationStarted();

    void onPageViewDurationPaused();

    void onPageViewDurationResumed();

    void onPageViewDurationStopped(int pageViewDuration);
}
