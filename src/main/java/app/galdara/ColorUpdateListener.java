package app.galdara;

import app.playback.PlaybackRunnable;

/**
 * Started on the main thread once a timed pause segment plays (SessionAudioController): replaces the player's
 * count-down timer with one of startPosition milliseconds (ticking every 100 ms) and starts it; when it runs out the
 * player stops (PlaybackEvent), which ends the segment.
 */
public final class ColorUpdateListener implements Runnable {
    public final AudioPlayer player;
    public final long startPosition;

    public ColorUpdateListener(AudioPlayer player, long startPosition) {
        this.player = player;
        this.startPosition = startPosition;
    }

    @Override
    public void run() {
        PlaybackTimer previous = player.countDownTimer;
        if (previous != null) {
            previous.cancel();
        }
        new TimerStarter(player, startPosition).run();
        player.countDownTimer.start();
    }
}
