/*
 * The lifecycle of the TTS engine, as published by TtsManager's stateFlow, starting at
 * Bootstrapping.
 */
package app.grammar;

public enum TtsState {
    Bootstrapping,
    TargetLanguageNotSupported,
    Ready,
    UnexpectedError;

    private TtsState() {
    }
}
