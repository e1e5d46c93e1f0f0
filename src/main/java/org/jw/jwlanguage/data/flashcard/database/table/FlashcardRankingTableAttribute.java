/*
 * Names the ranking table and its columns for SQL building; the strategy ID column copies the
 * strategy table's ID name, so the subquery and the stored column share one name.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum FlashcardRankingTableAttribute {
	TABLE("FlashcardRanking"),
	COLUMN_RANKING_ID("flashcardRankingID"),
	COLUMN_STRATEGY_ID(FlashcardRankingStrategyTableAttribute.COLUMN_STRATEGY_ID.getAttributeValue()),
	COLUMN_VALUE("rankingValue"),
	COLUMN_LABEL_KEY("labelKey");
	
	private String attributeValue = null;
	
	private FlashcardRankingTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
