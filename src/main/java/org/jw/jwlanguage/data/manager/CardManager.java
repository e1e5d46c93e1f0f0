package org.jw.jwlanguage.data.manager;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.user.Card;

/**
 * Reads and writes flashcards. Queries can be filtered by deck, by one language code, or by a pair
 * of language codes.
 */
public interface CardManager {

    List<Card> getAllCards();

    List<Card> getAllCards(String languageCode);

    List<Card> getAllCards(String languageCode1, String languageCode2);

    int getCardCount(String languageCode1, String languageCode2);

    int getCardCountForDeck(int deckId);

    Set<String> getElementIDsForDeck(int deckId);

    Card getCard(int cardId);

    Set<ElementPairView> getAllElements();

    Set<ElementPairView> getAllElements(String languageCode);

    Set<ElementPairView> getAllElements(String languageCode1, String languageCode2);

    LinkedList<Card> getCardsForDeck(int deckId);

    /**
     * Groups cards by deck id, with each deck's cards as a LinkedList like getCardsForDeck.
     */
    Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIds);

    int createCard(Card card);

    List<Integer> createCards(List<Card> cards);

    Card saveCard(Card card);

    void saveCards(List<Card> cards);

    void deleteCard(int cardId);

    void deleteCardsForDecks(List<Integer> deckIds);

    /**
     * Deletes the cards with the provided IDs.
     *
     * @param cardIDs IDs of the cards to delete
     */
    void deleteCards(Set<Integer> cardIDs);

    /**
     * Gets a map containing the languages contained in the set of cards.
     *
     * @return Map where the key is the language for side A and the value is a set of language for all B sides.
     */
    Map<String, Set<String>> getLanguagesOfAllCards();

    /**
     * Takes the element's language and the collection's language separately, since they can
     * differ.
     */
    boolean isElementIDUsedInCollections(String elementId, String elementLanguageCode, String collectionLanguageCode);
}
