package app.deck;

/**
 * Deck's companion object; it holds no members.
 */
public final class DeckCompanion {
}
