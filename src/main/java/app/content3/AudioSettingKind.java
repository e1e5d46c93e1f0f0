/*
 * Two cache keys, one for each audio setting list the repository loads.
 */
package app.content3;

public enum AudioSettingKind {

    AUDIO_SPEEDS,
    CELLULAR_DATA_THRESHOLDS
}
