package app.deck;

/**
 * Card's companion object; it holds no members.
 */
public final class CardCompanion {
}
