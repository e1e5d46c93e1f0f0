package app.galdara;

/**
 * Listener side of the lesson audio: SessionAudioController implements it, and AudioControllerHolder holds one.
 */
public interface AudioServiceListener {
}
