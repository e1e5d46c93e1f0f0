/*
 * Builds a DefaultCard through fluent chaining: createCard starts a fresh card, each with... call
 * sets one field on it and returns the same builder, and create hands the card back. A ranking or
 * element view can be passed in directly, or looked up by ID through the managers from
 * DataManagerFactory. asInverseOf copies the shared fields of an existing card onto the new one
 * and marks it inverse.
 */
package org.jw.jwlanguage.data.flashcard.card.impl;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

public class CardBuilder {
	/**
	 * create() returns this same instance, not a copy, so any with... call made after create()
	 * still changes the card already handed out.
	 */
	private DefaultCard defaultCard = null;
	
	private CardBuilder() {
		this.defaultCard = new DefaultCard();
	}
	
	public static CardBuilder createCard() {
		return new CardBuilder();
	}
	
	public Card create() {
		return defaultCard;
	}
	
	/**
	 * Card ID and shuffle order are not copied, so they stay -1; the -1 card ID makes
	 * DefaultCardManager treat the result as a new card to insert.
	 */
	public CardBuilder asInverseOf(Card sourceCard) {
		defaultCard.setDeckID(sourceCard.getDeckID());
		defaultCard.setSortOrderList(sourceCard.getSortOrderList());
		defaultCard.setRanking(sourceCard.getRanking());
		defaultCard.setInverse(true);
		defaultCard.setPublicationElementView(sourceCard.getPublicationElementView());
		return this;		
	}
	
	public CardBuilder withCardID(int cardID) {
		defaultCard.setCardID(cardID);
		return this;
	}
	
	public CardBuilder withDeckID(int deckID) {
		defaultCard.setDeckID(deckID);
		return this;
	}
	
	public CardBuilder withSortOrderList(int sortOrder) {
		defaultCard.setSortOrderList(sortOrder);
		return this;
	}
	
	public CardBuilder withSortOrderShuffle(int sortOrder) {
		defaultCard.setSortOrderShuffle(sortOrder);
		return this;
	}
	
	public CardBuilder withRanking(int rankingID) {
		// A rankingID of 0 or below skips the lookup and leaves the ranking as it was, which is
		// null on a fresh card.
		return (rankingID > 0) ? withRanking(DataManagerFactory.getRankingStrategyManager().getRanking(rankingID)) : this;
	}
	
	public CardBuilder withRanking(Ranking ranking) {
		defaultCard.setRanking(ranking);
		return this;
	}
	
	public CardBuilder withInverse(boolean inverse) {
		defaultCard.setInverse(inverse);
		return this;
	}
	
	public CardBuilder withPublicationElementView(String publicationElementID, String primaryLanguageCode, String targetLanguageCode) {
		// Looks the view up by element ID and the two language codes, then stores whatever the
		// publication manager returns.
		return withPublicationElementView(DataManagerFactory.getPublicationManager().getPublicationElementView(publicationElementID, primaryLanguageCode, targetLanguageCode));
	}
	
	public CardBuilder withPublicationElementView(PublicationElementView publicationElementView) {
		defaultCard.setPublicationElementView(publicationElementView);
		return this;
	}
}
