/*
 * Callbacks for opening, per-second progress, pausing and stopping playback.
 */
package app.analytics;

public interface PlaybackListener {
    void onOpened();

    void onProgress(int seconds);

    void onPaused();

    void onStopped();
}
