package app.galdara;

/**
 * Posted when an AudioPlayer's timed segment ends (kind 1, from PlaybackTimer.onFinish): the player stops,
 * which sets STOPPED and tells its listeners so the lesson moves on.
 */
public final class PlaybackEvent implements Runnable {
    public final AudioPlayer player;
    public final int kind;

    public PlaybackEvent(AudioPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        player.stopPlayback();
    }
}
