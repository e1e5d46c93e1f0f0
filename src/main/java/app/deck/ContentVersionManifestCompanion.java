package app.deck;

/**
 * ContentVersionManifest's companion object; it holds no members.
 */
public final class ContentVersionManifestCompanion {
}
