package app.content2;

/**
 * Sentence's companion object; nothing is called on it.
 */
public final class ContentKeyCompanion {
}
