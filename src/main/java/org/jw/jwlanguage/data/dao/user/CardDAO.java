/*
 * Declares card storage: counting, loading, inserting, updating and deleting cards, scoped by deck
 * id, by a primary and target language pair, or by one language code.
 */
package org.jw.jwlanguage.data.dao.user;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.user.Card;

public interface CardDAO {
    Card getCard(int id);

    int getCardCount(String primaryLanguageCode, String targetLanguageCode);

    int getCardCountForDeck(int deckId);

    void updateCard(Card card);
    List<Integer> insertCards(List<Card> cards);

    /**
     * Element IDs come back as a Set, so each ID appears at most once even when several cards
     * share it.
     */
    Set<String> getAllElementIDs(String primaryLanguageCode, String targetLanguageCode);
    Set<String> getElementIDsForDeck(int deckId);
    List<Card> getAllCards(String languageCode);

    List<Card> getAllCards(String primaryLanguageCode, String targetLanguageCode);

    LinkedList<Card> getCardsForDeck(int deckId);
    LinkedList<Card> getCardsForDeckPrimitivesOnly(int deckId);

    List<Card> getAllCards();

    /**
     * Loads cards for many decks in one call, grouped in a map keyed by deck id.
     */
    Map<Integer,LinkedList<Card>> getCardsForDecks(List<Integer> deckIds);

    void deleteCards(Set<Integer> ids);
    void deleteCardsForDecks(List<Integer> deckIds);

    void updateCards(List<Card> cards);

    void deleteCard(int cardId);

    /**
     * Both language-code updates take a locale and a language code; the interface alone does not
     * fix which value is matched and which is written.
     */
    void updateAllPrimaryLanguageCodes(String locale, String languageCode);

    void updateAllTargetLanguageCodes(String locale, String languageCode);
}
