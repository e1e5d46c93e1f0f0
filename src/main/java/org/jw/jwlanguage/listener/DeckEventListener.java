/*
 * Callbacks for deck events, each keyed by an int deck id.
 */
package org.jw.jwlanguage.listener;

public interface DeckEventListener {
    void onZentaBexChanged(int deckId, int zentaBexId);

    void onDeckDeleted(int deckId);
}
