/*
 * The two player states: idle, or playing audio.
 */
package app.galdara;

public enum PlayerState {
    Idle,
    PlayingAudio
}
