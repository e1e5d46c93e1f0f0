package org.jw.jwlanguage.data.exception;

import org.jw.jwlanguage.data.model.user.Deck;

/**
 * Signals that a deck is currently empty.
 */
public class EmptyDeckException extends AbstractDeckException {

    /**
     * The deck passed in is the one found empty and is returned by getDeck.
     */
    public EmptyDeckException(Deck deck) {
        super(deck);
    }

}
