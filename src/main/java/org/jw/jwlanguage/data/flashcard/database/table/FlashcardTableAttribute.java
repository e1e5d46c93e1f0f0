/*
 * Lists the flashcard table's SQL names. The deck and ranking ID constants read their names from
 * FlashcardDeckTableAttribute and FlashcardRankingTableAttribute when this enum initializes, so
 * renaming those values renames these columns too.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum FlashcardTableAttribute {
	TABLE("Flashcard"),
	COLUMN_CARD_ID("flashcardID"),
	COLUMN_DECK_ID(FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue()),
	COLUMN_SORT_ORDER_LIST("sortOrderList"),
	COLUMN_SORT_ORDER_SHUFFLE("sortOrderShuffle"),
	COLUMN_RANKING_ID(FlashcardRankingTableAttribute.COLUMN_RANKING_ID.getAttributeValue()),
	COLUMN_INVERSE("inverse"),
	COLUMN_PUB_ELEMENT_ID("publicationElementID"),
	COLUMN_LANG_CODE_PRIMARY("languageCodePrimary"),
	COLUMN_LANG_CODE_TARGET("languageCodeTarget");

	
	private String attributeValue = null;
	
	private FlashcardTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
