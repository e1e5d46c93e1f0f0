/*
 * Holds one flashcard's state: its IDs, two sort orders, a ranking, an inverse flag and the
 * publication element view it shows. Equality and hashing use only the deck ID, the element view
 * and the inverse flag, so a card and its inverse on the same element are distinct, while card ID,
 * sort orders and ranking are ignored. Natural ordering follows sortOrderList alone. The
 * package-private constructor means instances are made within this package, as CardBuilder does.
 */
package org.jw.jwlanguage.data.flashcard.card.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.flashcard.card.Card;
import org.jw.jwlanguage.data.flashcard.strategy.Ranking;
import org.jw.jwlanguage.data.flashcard.strategy.impl.RankingValue;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.util.DataUtils;

public class DefaultCard implements Card {
	/**
	 * -1 marks a value that is not set yet; DefaultCardManager treats a card ID below 1 as a card
	 * that is not yet stored.
	 */
	private int cardID = -1;
	private int deckID = -1;
	private int sortOrderList = -1;
	private int sortOrderShuffle = -1;
	private Ranking ranking = null;
	private boolean inverse = false;
	private PublicationElementView publicationElementView;
	
	DefaultCard() { }
	
	@Override
	public int getCardID() {
		return cardID;
	}
	public void setCardID(int cardID) {
		this.cardID = cardID;
	}
	@Override
	public int getDeckID() {
		return deckID;
	}
	public void setDeckID(int deckID) {
		this.deckID = deckID;
	}
	@Override
	public int getSortOrderList() {
		return sortOrderList;
	}
	@Override
	public void setSortOrderList(int newSortOrder) {
		this.sortOrderList = newSortOrder;
	}
	@Override
	public int getSortOrderShuffle() {
		return sortOrderShuffle;
	}
	@Override
	public void setSortOrderShuffle(int newSortOrder) {
		this.sortOrderShuffle = newSortOrder;
	}
	@Override
	public Ranking getRanking() {
		return ranking;
	}
	@Override
	public void setRanking(Ranking newRanking) {
		this.ranking = newRanking;
	}
	
	@Override
	public RankingValue getRankingValue() {
		// getRanking() is dereferenced directly, so a ranking must be set before this is called.
		return RankingValue.valueOfRanking(getRanking().getRankingValue());
	}
	
	@Override
	public PublicationElementView getPublicationElementView() {
		return publicationElementView;
	}
	
	public void setPublicationElementView(PublicationElementView publicationElementView) {
		this.publicationElementView = publicationElementView;
	}
	
	@Override
	public boolean isInverse() {
		return inverse;
	}
	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The same reference short-circuits to true; otherwise any Card implementation is compared
		// through its getters, so a DefaultCard can equal a card of another Card type.
		boolean result = (this == obj);
		
		if (!result) {
			if (!(obj instanceof Card)) {
				result = false;
			}
			else {
				Card Card = (Card) obj;
				
				// Two cards with the same deck, element view and direction are equal even if their
				// card IDs, sort orders or rankings differ.
				result =
					DataUtils.equals(getDeckID(), Card.getDeckID()) &&
					DataUtils.equals(getPublicationElementView(), Card.getPublicationElementView()) &&
					DataUtils.equals(isInverse(), Card.isInverse());
			}
		}
		
		return result;
	}
	
	@Override
	public int hashCode() {
		// Hashes exactly the three values equals compares, so equal cards get equal hash codes.
		return DataUtils.hash(getDeckID(), getPublicationElementView(), isInverse());
	}
	
	@Override
	public String toString() {
		// A missing ranking prints as -1 and a missing element view prints as "Text: null".
		return StringUtils.join(new Object[] { "ID: " + Integer.toString(getCardID()),
											   "List: " + Integer.toString(getSortOrderList()),
											   "Shuffle: " + Integer.toString(getSortOrderShuffle()),
											   "Ranking: " + Integer.toString(getRanking() != null ? getRanking().getRankingValue() : -1),
											   "Text: " + (getPublicationElementView() != null ? getPublicationElementView().getPrimaryTextContent() : null),
											   "Inverse: " + (inverse ? "Y" : "N")}, ", ");
	}
	
	@Override
	public int compareTo(Card obj) {
		// Only list order counts: orders 3 and 5 give a negative result, and two cards with the
		// same order compare as 0 even when equals is false. A null argument returns 1, which
		// places null before this card.
		return (this == obj) ? 0 :
			   (obj == null) ? 1 :
		   	   (Integer.valueOf(getSortOrderList())).compareTo(obj.getSortOrderList());
	}
}
