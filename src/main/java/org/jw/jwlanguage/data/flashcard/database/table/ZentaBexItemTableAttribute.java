/*
 * Table and column names for ZentaBexItem. The zentaBexID and audioSpeedLookupID names are read
 * from the ZentaBex and AudioSpeedLookup enums, so renaming a name there renames it here too.
 * sortOrder is a separate literal that happens to equal the ZentaBex column name.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum ZentaBexItemTableAttribute {
	TABLE("ZentaBexItem"),
	COLUMN_AUDIO_SEQUENCE_ITEM_ID("zentaBexItemID"),
	COLUMN_AUDIO_SEQUENCE_ID(ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()),
	COLUMN_SORT_ORDER("sortOrder"),
	COLUMN_PRIMARY_LANGUAGE("primaryLanguage"),
	COLUMN_TARGET_LANGUAGE("targetLanguage"),
	COLUMN_AUDIO_SPEED_LOOKUP_ID(AudioSpeedLookupTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue()),
	COLUMN_PAUSE("pause");
	
	private String attributeValue = null;
	
	private ZentaBexItemTableAttribute(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	public String getAttributeValue() {
		return this.attributeValue;
	}
}
