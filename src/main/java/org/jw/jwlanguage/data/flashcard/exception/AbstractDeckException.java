package org.jw.jwlanguage.data.flashcard.exception;

import org.jw.jwlanguage.data.flashcard.deck.Deck;

/**
 * Simple base class for Deck-related exceptions.
 * 
 */
public abstract class AbstractDeckException extends Exception {
	/**
	 * May stay null, because constructors store whatever deck the caller passes.
	 */
	private Deck deck = null;

	/**
	 * @param deck
	 *            The deck relevant to the exception.
	 */
	protected AbstractDeckException(Deck deck) {
		this.deck = deck;
	}

	/**
	 * @return The deck related to the exception.
	 */
	public Deck getDeck() {
		// Can be null if the exception was built with a null deck.
		return deck;
	}
}
