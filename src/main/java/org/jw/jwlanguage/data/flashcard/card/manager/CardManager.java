/*
 * Declares the card operations used for decks: counting cards and ranking tallies, fetching single
 * cards, creating, saving and deleting them one at a time or in batches, and reading a deck's
 * cards or the element IDs they use. The create methods return the new card IDs, and the batch
 * fetch maps each deck ID to that deck's cards.
 */
package org.jw.jwlanguage.data.flashcard.card.manager;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;

public interface CardManager {
	public int getCardCountForDeck(int deckID);
	
	public Map<RankingValue, Integer> getCardRankingCountsForDeck(int deckID);
	
	public Card getCard(int cardID);
	
	public int createCard(Card newCard);
	
	public List<Integer> createCards(List<Card> cards);
	
	public Card saveCard(Card modifiedCard);
	
	public void saveCards(List<Card> modifiedCards);
	
	public void deleteCard(int cardID);
	
	public void deleteCards(List<Integer> cardIDs);
	
	public void deleteCardsForDecks(List<Integer> deckIDs);
	
	public Set<String> getPublicationElementIDsForDeck(int deckID);
	
	public LinkedList<Card> getCardsForDeck(int deckID);
	
	public Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIDs);
}
