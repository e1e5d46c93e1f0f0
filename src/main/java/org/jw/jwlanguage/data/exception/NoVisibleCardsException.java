package org.jw.jwlanguage.data.exception;

import org.jw.jwlanguage.data.model.user.Deck;

/**
 * Signals that a deck currently has all cards set to invisible.
 */
public class NoVisibleCardsException extends AbstractDeckException {

    /**
     * The deck passed in is the one whose cards are all invisible.
     */
    public NoVisibleCardsException(Deck deck) {
        super(deck);
    }

}
