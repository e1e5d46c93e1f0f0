/*
 * Finishing is a no-op when the callback is null. Otherwise the callback's owner must be an
 * AudioPlayer, since it is cast before the event is posted.
 */
package app.galdara;

import android.os.CountDownTimer;

import app.concurrent.MainExecutor;
import app.playback.PlaybackRunnable;

// CountDownTimer that keeps the remaining time and posts a playback event for the player when it finishes.
public final class PlaybackTimer extends CountDownTimer {

    public long remainingMillis;
    public final long interval;
    public final PlaybackRunnable onFinishCallback;
    public PlaybackTimer(final long remainingMillis, final long interval, final PlaybackRunnable runnable) {
        super(remainingMillis, interval);
        this.remainingMillis = remainingMillis;
        this.interval = interval;
        this.onFinishCallback = runnable;
    }

    @Override
    public void onFinish() {
        final PlaybackRunnable onFinishCallback = this.onFinishCallback;
        if (onFinishCallback != null) {
            MainExecutor.INSTANCE.post(new PlaybackEvent((AudioPlayer) onFinishCallback.owner, 1));
        }
    }

    @Override
    public void onTick(final long remainingMillis) {
        // CountDownTimer does not tick at zero, so after onFinish this still holds the last tick's
        // value, not 0.
        this.remainingMillis = remainingMillis;
    }

}
