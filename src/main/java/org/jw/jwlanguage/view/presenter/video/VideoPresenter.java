/*
 * Calls a video screen uses to report play and pause, query playback state, and record analytics.
 */
package org.jw.jwlanguage.view.presenter.video;

import org.jw.jwlanguage.view.presenter.Presenter;

public interface VideoPresenter extends Presenter {
    void onVideoPlayed ();

    boolean isVideoPlaying ();

    void onVideoPaused ();

    boolean isVideoPaused ();

    void pauseVideo ();

    void recordAnalyticsEvent ();
}
