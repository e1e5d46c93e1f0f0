/*
 * Runnable that, when run, gives an AudioPlayer a new PlaybackTimer. The timer is built from
 * startTime, 100 and a PlaybackRunnable bound to that player. AudioPlayer.stopPlayback later
 * cancels and clears it.
 */
package app.galdara;

import app.playback.PlaybackRunnable;

public final class TimerStarter implements Runnable {
    public final AudioPlayer player;
    public final long startTime;

    public TimerStarter(AudioPlayer player, long startTime) {
        this.player = player;
        this.startTime = startTime;

    }

    @Override
    public final void run() {
        this.player.countDownTimer = new PlaybackTimer(startTime, 100L, new PlaybackRunnable(10, player));

    }
}
