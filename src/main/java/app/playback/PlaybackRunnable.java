package app.playback;

import app.galdara.AudioPlayer;
import app.galdara.PlaybackEvent;

/**
 * Callback of a PlaybackTimer (TimerStarter builds kind 10 with the AudioPlayer as owner). PlaybackTimer.onFinish
 * reads owner and posts PlaybackEvent(owner, 1); run does the same inline.
 */
public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PlaybackRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        new PlaybackEvent((AudioPlayer) owner, 1).run();
    }
}
