package app.galdara;

/**
 * Source of the lesson player's state: AudioPlayer implements it, and SessionAudioController resolves its player through it.
 */
public interface ViewStateSource {
}
