package org.jw.jwlanguage.data.flashcard.exception;

import org.jw.jwlanguage.data.flashcard.deck.Deck;

/**
 * Thrown when trying to flashcard a deck that has no content.
 * 
 */
public class EmptyDeckException extends AbstractDeckException {
	/**
	 * The deck can be read back through getDeck() by whoever catches this.
	 */
	public EmptyDeckException(Deck deck) {
		super(deck);
	}
}
