package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jw.jwlanguage.R;

/**
 * Playback speeds offered for audio, in toggle order FULL, THREE_QUARTERS, HALF. naturalKey is
 * the key stored in the settings; drawableRes is the icon the sequence screens show for it.
 */
public enum AudioSpeedPreset {
    FULL("FULL", 1.0f, R.drawable.ic_audio_speed_full),
    THREE_QUARTERS("THREE_QUARTERS", 0.75f, R.drawable.ic_audio_speed_three_quarters),
    HALF("HALF", 0.5f, R.drawable.ic_audio_speed_half);

    public static final AudioSpeedLookup Companion = new AudioSpeedLookup();
    public static final EnumEntries<AudioSpeedPreset> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String naturalKey;
    public final float speedValue;
    public final int drawableRes;

    AudioSpeedPreset(String naturalKey, float speedValue, int drawableRes) {
        this.naturalKey = naturalKey;
        this.speedValue = speedValue;
        this.drawableRes = drawableRes;
    }
}
