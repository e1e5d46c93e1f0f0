package app.deckbuilder;

/**
 * What adding elements to a deck gave: ElementsAdded, or NoElementsAddedBecauseAllAreDuplicates
 * when every element was already in the deck.
 */
public interface DeckSaveResult {
}
