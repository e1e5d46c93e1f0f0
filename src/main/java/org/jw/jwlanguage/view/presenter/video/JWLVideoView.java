/*
 * Extends the platform VideoView so that every start() and pause() call, after the base behavior,
 * also notifies an optional listener. Because a MediaController drives its player through these
 * same methods, taps on the controls are reported as well.
 */
package org.jw.jwlanguage.view.presenter.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A VideoView that notifies a listener when playback is started or paused.
 */
public class JWLVideoView extends android.widget.VideoView {
    private VideoPlayPauseListener videoPlayPauseListener;

    public JWLVideoView (Context context) {
        super(context);
    }

    public JWLVideoView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWLVideoView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, and setting null stops notifications.
     */
    public void setVideoPlayPauseListener(VideoPlayPauseListener listener) {
        videoPlayPauseListener = listener;
    }

    @Override
    public void pause () {
        super.pause();
        if (videoPlayPauseListener != null) {
            videoPlayPauseListener.onPause();
        }
    }

    @Override
    public void start () {
        super.start();
        if (videoPlayPauseListener != null) {
            videoPlayPauseListener.onPlay();
        }
    }

    public interface VideoPlayPauseListener {
        void onPlay();

        void onPause();
    }
}
