package app.audio;

import org.jw.jwlanguage.R;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the audio playing for one item. The order is read by ordinal: PLAYING and PAUSED take
 * their own background and icon, PLAY_FAILED and STOPPED share the idle ones. Messages carry the
 * ordinal as their code, which byCode turns back into the state.
 */
public enum AudioServiceState {
    PLAYING,
    PAUSED,
    PLAY_FAILED,
    STOPPED;

    public static final Map<Integer, AudioServiceState> byCode = new HashMap<>();

    static {
        for (AudioServiceState state : values()) {
            byCode.put(state.ordinal(), state);
        }
    }

    /** Colour resource for the state: green while playing, dark green while paused, else white. */
    public static int colorFor(AudioServiceState state) {
        switch (state) {
            case PLAYING:
                return R.color.green_accent;
            case PAUSED:
                return R.color.green_accent_dark;
            default:
                return R.color.white;
        }
    }
}
