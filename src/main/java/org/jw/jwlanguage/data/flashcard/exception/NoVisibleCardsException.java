package org.jw.jwlanguage.data.flashcard.exception;

import org.jw.jwlanguage.data.flashcard.deck.Deck;

/**
 * Thrown when trying to flashcard a deck that has content, but none of its cards are visible.
 * 
 */
public class NoVisibleCardsException extends AbstractDeckException {
	/**
	 * The deck can be read back through getDeck() by whoever catches this.
	 */
	public NoVisibleCardsException(Deck deck) {
		super(deck);
	}
}
