/*
 * Inserts, reads, updates and deletes key-value properties attached to decks, either singly, as
 * sets, or for one or many deck ids.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.user.DeckProperty;
import org.jw.jwlanguage.data.model.user.DeckPropertyKey;

public interface DeckPropertyDAO {
    void insertDeckProperties(Set<DeckProperty> decKProperties);

    /**
     * Keyed by DeckPropertyKey, so the returned map holds at most one property per key for the
     * deck.
     */
    Map<DeckPropertyKey, DeckProperty> getDeckProperties(int deckId);

    void deleteDeckProperties(Set<DeckProperty> deckProperties);
    void deleteDeckProperty(DeckProperty deckProperty);
    void deleteDeckProperties(int deckId);
    void deleteDeckProperties(List<Integer> deckIds);

    void updateDeckProperties(Set<DeckProperty> deckProperties);

    void updateDeckProperty(DeckProperty deckProperty);
    /**
     * Changes one property addressed by deck id and key, without building a DeckProperty object
     * first.
     */
    void updateDeckProperty(int deckId, DeckPropertyKey deckPropertyKey, String newValue);
}
