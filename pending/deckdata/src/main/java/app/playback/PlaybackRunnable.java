package app.playback;

import app.galdara.AudioPlayer;

/**
 * A playback step of an AudioPlayer, run on the main thread. Kind 0 (VideoCompletionListener, the
 * player's MediaPlayer completion with no timer time left) ends the playback: the player is
 * stopped and reset and its state becomes STOPPED. PlaybackTimer keeps one as its finish
 * callback and reads its owner.
 */
public final class PlaybackRunnable implements Runnable {
    public final AudioPlayer owner;
    public final int kind;

    public PlaybackRunnable(AudioPlayer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.owner.stopPlayback();
    }
}
