package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Playback speeds offered for audio, in toggle order FULL, THREE_QUARTERS, HALF. naturalKey is
 * the key stored in the settings.
 */
public enum AudioSpeedPreset {
    FULL("FULL", 1.0f),
    THREE_QUARTERS("THREE_QUARTERS", 0.75f),
    HALF("HALF", 0.5f);

    public static final AudioSpeedLookup Companion = new AudioSpeedLookup();
    public static final EnumEntries<AudioSpeedPreset> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String naturalKey;
    public final float speedValue;

    AudioSpeedPreset(String naturalKey, float speedValue) {
        this.naturalKey = naturalKey;
        this.speedValue = speedValue;
    }
}
