/*
 * Reads, inserts, updates and deletes cards, working mostly by deck. A card can be fetched by its
 * ID, and cards can be fetched as a list for one deck or as lists grouped by deck ID for several
 * decks. Per deck it also gives a card count, a ranking map and a set of publication element IDs.
 */
package org.jw.jwlanguage.data.flashcard.card.dao;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.flashcard.card.Card;

/**
 Interface providing persistence api for cards.
 */
public interface CardDAO {

    Card getCard(int cardID);

    LinkedList<Card> getCardsForDeck(int deckID);

    Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIDs);
    
    Map<Integer, Integer> getCardRankingsForDeck(int deckID);

    int getCardCountForDeck(int deckID);

    Set<String> getPublicationElementIDsForDeck(int deckID);

    List<Integer> insertCards(List<Card> cards);

    void updateCard(Card card);

    void updateCards(List<Card> cards);

    void deleteCard(int cardID);

    void deleteCards(List<Integer> cardIDs);

    public void deleteCardsForDecks(List<Integer> deckIDs);
}
