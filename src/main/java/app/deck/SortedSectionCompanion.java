package app.deck;

/**
 * SortedSection's companion object; it holds no members.
 */
public final class SortedSectionCompanion {
}
