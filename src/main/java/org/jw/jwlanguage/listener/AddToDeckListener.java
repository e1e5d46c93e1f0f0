/*
 * Callbacks for adding cards to a deck, choosing a deck, copying phrases from a temporary deck,
 * and creating a new deck.
 */
package org.jw.jwlanguage.listener;

import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;

public interface AddToDeckListener {
	void onCardsAddedToDeck(int deckId, Set<ElementPairView> elements);
	void onDeckSelected(int deckId);
	void onAddPhrasesFromTemporaryDeck(int deckId, List<String> ids);
	void onCreateNewDeck();
}
