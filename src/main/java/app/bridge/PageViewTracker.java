package app.bridge;

import app.analytics.PageViewTimer;
import app.analytics.PlaybackListener;

/**
 * Times how long a page is on screen and reports each step to its listener: onOpened when the
 * timer is first created, onStopped when an existing timer is restarted, onPaused and onProgress
 * (with the whole seconds shown) from the fragment.
 */
public final class PageViewTracker {
    public final PlaybackListener listener;
    /** The running timer; null until the first touchTimestamp or a restored one. */
    public PageViewTimer second;

    public PageViewTracker(PlaybackListener listener) {
        this(listener, null);
    }

    public PageViewTracker(PlaybackListener listener, PageViewTimer timer) {
        this.listener = listener;
        this.second = timer;
    }

    public final void touchTimestamp() {
        // The first call creates the timer with zero duration and reports onOpened. Later calls
        // only restart startTime and report onStopped, leaving duration as it was.
        if (this.second == null) {
            PageViewTimer pageViewTimer = new PageViewTimer();
            this.second = pageViewTimer;
            pageViewTimer.startTime = System.currentTimeMillis();
            pageViewTimer.duration = 0L;
            this.listener.onOpened();
            return;
        }
        this.second.startTime = System.currentTimeMillis();
        this.listener.onStopped();
    }

    public final void onProgress(int value) {
        this.listener.onProgress(value);
    }

    public final void onPaused() {
        this.listener.onPaused();
    }
}
