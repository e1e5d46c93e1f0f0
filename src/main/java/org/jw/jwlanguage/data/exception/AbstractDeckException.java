/*
 * Base for checked exceptions that carry the Deck involved, which callers read back through
 * getDeck.
 */
package org.jw.jwlanguage.data.exception;

import org.jw.jwlanguage.data.model.user.Deck;

public abstract class AbstractDeckException extends Exception {

    private Deck deck = null;

    protected AbstractDeckException(Deck deck) {
        this.deck = deck;
    }

    public Deck getDeck() {
        return deck;
    }

}
