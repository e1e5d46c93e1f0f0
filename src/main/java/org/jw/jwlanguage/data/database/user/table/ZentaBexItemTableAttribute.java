/*
 * Holds the SQL names of the ZentaBexItem table and its columns, returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum ZentaBexItemTableAttribute {

    TABLE("ZentaBexItem"),
    /**
     * The constant name says audio sequence item, but the column it names is zentaBexItemID.
     */
    COLUMN_AUDIO_SEQUENCE_ITEM_ID("zentaBexItemID"),
    /**
     * Reuses ZentaBex's key column name, so this foreign key column always matches the
     * parent.
     */
    COLUMN_AUDIO_SEQUENCE_ID(ZentaBexTableAttribute.COLUMN_AUDIO_SEQUENCE_ID.getAttributeValue()),
    COLUMN_SORT_ORDER("sortOrder"),
    COLUMN_PRIMARY_LANGUAGE("primaryLanguage"),
    COLUMN_TARGET_LANGUAGE("targetLanguage"),
    /**
     * Copies AudioSpeedLookup's key column name, so this column keeps the same name as that lookup
     * table's ID.
     */
    COLUMN_AUDIO_SPEED_LOOKUP_ID(AudioSpeedLookupTableAttribute.COLUMN_AUDIO_SPEED_LOOKUP_ID.getAttributeValue()),
    COLUMN_PAUSE("pause");

    private String attributeValue = null;

    private ZentaBexItemTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
