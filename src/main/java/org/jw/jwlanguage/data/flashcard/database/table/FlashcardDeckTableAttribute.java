/*
 * Table and column names for FlashcardDeck. AppSetting's deck column is named after the deck ID
 * here. The ZentaBex reference goes one way only, so its value is set when this enum is built.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum FlashcardDeckTableAttribute {
	TABLE("FlashcardDeck"),
	COLUMN_DECK_ID("flashcardDeckID"),
	COLUMN_LABEL("label"),
	COLUMN_AUTO_ADD_INVERSE_CARD("autoAddInverseCard"),
	COLUMN_RANKING_STRATEGY_ID("flashcardRankingStrategyID"),
	COLUMN_LANG_CODE_PRIMARY("languageCodePrimary"),
	COLUMN_LANG_CODE_TARGET("languageCodeTarget"),
	/**
	 * Reuses ZentaBex's ID column name.
	 */
	COLUMN_AUDIO_SEQUENCE_ID(ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue());
	
	private String attributeValue = null;
	
	private FlashcardDeckTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
