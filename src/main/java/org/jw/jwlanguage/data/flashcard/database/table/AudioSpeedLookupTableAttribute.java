/*
 * Table and column names for AudioSpeedLookup, used for both the create script and the seed
 * inserts.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum AudioSpeedLookupTableAttribute {
	TABLE("AudioSpeedLookup"),
	/**
	 * ZentaBexItem reuses this name as its column name.
	 */
	COLUMN_AUDIO_SPEED_LOOKUP_ID("audioSpeedLookupID"),
	COLUMN_NATURAL_KEY("naturalKey"),
	COLUMN_SORT_ORDER("sortOrder"),
	COLUMN_LABEL("label"),
	COLUMN_SPEED_VALUE("speedValue");
	
	private String attributeValue = null;
	
	private AudioSpeedLookupTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
