/*
 * Serves as the single card manager: it checks cards before they are inserted and passes every
 * storage call to the CardDAO singleton. Every insert goes through createCards, which checks all
 * the cards first and then makes one batch insert. saveCards sorts a mixed list by card ID into
 * inserts and updates. Ranking counts are built here by mapping each stored ranking ID to a
 * RankingValue through the ranking strategy manager.
 */
package org.jw.jwlanguage.data.flashcard.card.manager.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.card.dao.CardDAO;
import org.jw.jwlanguage.data.flashcard.card.dao.impl.DefaultCardDAO;
import org.jw.jwlanguage.data.flashcard.card.manager.CardManager;
import org.jw.jwlanguage.data.flashcard.strategy.impl.FlashcardRanking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultCardManager implements CardManager {
	/**
	 * INSTANCE is built on the first getInstance call, and JVM class initialization constructs it
	 * exactly once, even when several threads call at the same time.
	 */
	private static class SingletonHolder {
		public static final CardManager INSTANCE = new DefaultCardManager();
	}

	public static CardManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private DefaultCardManager() { }
	
	/**
	 * Looked up on each call instead of being held in a field.
	 */
	private CardDAO getCardDAO() {
		return DefaultCardDAO.getInstance();
	}
	
	@Override
	public int createCard(Card newCard) {
		// Wraps the card in a one-element list and returns the first ID from the batch result.
		return createCards(Collections.singletonList(newCard)).get(0);
	}

	@Override
	public List<Integer> createCards(List<Card> cards) {
		// Run through the cards first and make sure we can do this.
		for (Card c : cards) {
			validateNewCard(c);
		}
		// All cards pass validation before the insert, so one bad card throws before any card in
		// the list is written.
		return getCardDAO().insertCards(cards);
	}

	/**
	 * A new card needs a card ID of 0 or below (the builder default is -1), a deck ID of at least
	 * 1, and a non-null ranking and element view; any failure throws IllegalArgumentException.
	 */
	protected void validateNewCard(Card newCard) {
		if (newCard.getCardID() > 0) {
			throw new IllegalArgumentException("Card already has a cardID: " + newCard.getCardID());
		}
		if (newCard.getDeckID() < 1) {
			throw new IllegalArgumentException("Invalid deckID: " + newCard.getDeckID());
		}
		if (newCard.getRanking() == null) {
			throw new IllegalArgumentException("Ranking cannot be null!");
		}
		if (newCard.getPublicationElementView() == null) {
			throw new IllegalArgumentException("PublicationElementView cannot be null!");
		}
	}
	
	@Override
	public int getCardCountForDeck(int deckID) {
		return getCardDAO().getCardCountForDeck(deckID);
	}

	@Override
	public Map<RankingValue, Integer> getCardRankingCountsForDeck(int deckID) {
		Map<RankingValue, Integer> cardRankingCount = new TreeMap<RankingValue, Integer>();
		
		for(RankingValue rankingValue : RankingValue.values()){
			// Every RankingValue starts at 0, so values with no cards still appear and the get
			// below finds a tally for each of them.
			cardRankingCount.put(rankingValue, 0);
		}
		
		Map<Integer, Integer> cardRankingIDs = getCardDAO().getCardRankingsForDeck(deckID);
		// Only the map's values, which are ranking IDs, are counted; for example, IDs 2, 2 and 5
		// add 2 to the tally for ID 2's value and 1 to the tally for ID 5's value.
		for(Map.Entry<Integer, Integer> mapEntry : cardRankingIDs.entrySet()){
			int rankingID = mapEntry.getValue().intValue();
			
			FlashcardRanking ranking = DataManagerFactory.getRankingStrategyManager().getRanking(rankingID);
			RankingValue cardRanking = RankingValue.valueOfRanking(ranking.getRankingValue());
			Integer tally = cardRankingCount.get(cardRanking);
			tally = Integer.valueOf(tally.intValue() + 1);
			cardRankingCount.put(cardRanking, tally);
		}
		
		return cardRankingCount;
	}
	
	@Override
	public Card getCard(int cardID) {
		return getCardDAO().getCard(cardID);
	}

	@Override
	public Card saveCard(Card card) {
		getCardDAO().updateCard(card);
		// Reads the card back after the update, so the caller gets what is stored rather than the
		// object it passed in.
		return getCard(card.getCardID());
	}
	
	@Override
	public void saveCards(List<Card> cards){
		long startTime = System.currentTimeMillis();
		
		List<Card> inserts = new ArrayList<Card>();
		List<Card> updates = new ArrayList<Card>();
		for (Card card : cards) {
			// Cards with an ID below 1, including the builder default of -1, are inserted; all
			// others are updated.
			if (card.getCardID() < 1) {
				inserts.add(card);
			}
			else {
				updates.add(card);
			}
		}
			
		// The empty checks skip DAO calls that have nothing to do; inserts run before updates, and
		// the IDs returned by createCards are not used here.
		if (!inserts.isEmpty()) {
			createCards(inserts);
		}
		
		if (!updates.isEmpty()) {
			getCardDAO().updateCards(updates);
		}
		
		// The logged time covers both the insert and update batches.
		JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to save " + cards.size() + " cards");
	}
	
	@Override
	public void deleteCard(int cardID){
		getCardDAO().deleteCard(cardID);
	}
	
	@Override
	public void deleteCards(List<Integer> cardIDs){
		getCardDAO().deleteCards(cardIDs);
	}
	
	@Override
	public void deleteCardsForDecks(List<Integer> deckIDs) {
		getCardDAO().deleteCardsForDecks(deckIDs);
	}

	@Override
	public Set<String> getPublicationElementIDsForDeck(int deckID) {
		return getCardDAO().getPublicationElementIDsForDeck(deckID);
	}
	
	@Override
	public LinkedList<Card> getCardsForDeck(int deckID){
		return getCardDAO().getCardsForDeck(deckID);
	}
	
	@Override
	public Map<Integer, LinkedList<Card>> getCardsForDecks(List<Integer> deckIDs) {
		return getCardDAO().getCardsForDecks(deckIDs);
	}
}
