package app.challenge;

/** AudioPlayerControls.Companion (callers only read it). */
public final class AudioPlayerControlsCompanion {
}
