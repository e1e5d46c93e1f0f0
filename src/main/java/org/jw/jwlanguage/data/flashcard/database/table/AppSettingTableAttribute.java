/*
 * Table and column names for AppSetting, used by both the create script and the inserts.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum AppSettingTableAttribute {
	TABLE("AppSetting"),
	COLUMN_APP_SETTING_ID("appSettingID"),
	COLUMN_TYPE_ID("typeID"),
	COLUMN_SCOPE_ID("scopeID"),
	COLUMN_INT_VALUE("intValue"),
	/**
	 * Takes FlashcardDeck's ID name, so both tables call the column flashcardDeckID.
	 */
	COLUMN_DECK_ID(FlashcardDeckTableAttribute.COLUMN_DECK_ID.getAttributeValue());
	
	private String attributeValue = null;
	
	private AppSettingTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
