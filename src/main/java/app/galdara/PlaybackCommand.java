/*
 * The two playback commands a caller can issue: play or pause.
 */
package app.galdara;

public enum PlaybackCommand {
    Play,
    Pause
}
