package app.grammar;

/**
 * The grammar screen's text-to-speech engine as Koin hands it out; TtsManager implements it and
 * holds the engine and its state flow.
 */
public interface TtsController {
}
