package app.events;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioServiceState;
import app.galdara.AudioPlayer;

/**
 * AudioPlayer.setState's event: sends each handler in player.listeners a message that AudioServiceHandler
 * reads back (what = state ordinal, arg1 = position, arg2 = track type 0 primary / 1 target / 2 pause / -1 none,
 * obj = the current track's element).
 */
public final class PlaybackStateChanged implements Runnable {
    public final AudioPlayer player;
    public final AudioServiceState state;
    public final int trackType;

    public PlaybackStateChanged(AudioPlayer player, AudioServiceState state, int trackType) {
        this.player = player;
        this.state = state;
        this.trackType = trackType;
    }

    @Override
    public void run() {
        AudioFilePlaybackMetaData track = player.currentTrack;
        Object element = track != null ? track.audioFile : null;
        for (Object listener : new ArrayList<Object>(player.listeners)) {
            if (listener instanceof Handler) {
                Handler handler = (Handler) listener;
                Message message = handler.obtainMessage(state.ordinal(), (int) player.position, trackType, element);
                handler.sendMessage(message);
            }
        }
    }
}
