package org.jw.jwlanguage.data.flashcard.database.table;

public enum ZentaBexTableAttribute {
	TABLE("ZentaBex"),
	/**
	 * ZentaBexItem and FlashcardDeck reuse this name as their column name.
	 */
	COLUMN_AUDIO_SEQUENCE_ID("zentaBexID"),
	COLUMN_SUGGESTED("suggested"),
	COLUMN_SORT_ORDER("sortOrder");
	
	private String attributeValue = null;
	
	private ZentaBexTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
