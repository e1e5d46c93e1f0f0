/*
 * Maps the ranking strategy table and its columns to SQL names; FlashcardRankingTableAttribute
 * copies the ID column name from here.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum FlashcardRankingStrategyTableAttribute {
	TABLE("FlashcardRankingStrategy"),
	COLUMN_STRATEGY_ID("flashcardRankingStrategyID"),
	COLUMN_TYPE_CODE("rankingStrategyTypeCode");
	
	private String attributeValue = null;
	
	private FlashcardRankingStrategyTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
