/*
 * Callback taking a deck id and a ZentaBex id; DeckEventMessageMediator relays such calls to its
 * registered listeners.
 */
package org.jw.jwlanguage.data.flashcard.deck;

public interface DeckEventListener {

	public void onZentaBexChanged(int deckID, int zentaBexID);
	
}
