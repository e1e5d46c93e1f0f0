package org.jw.jwlanguage.data.database.user.table;

/**
 * Names of the ZentaBex table and columns; TABLE is the table name.
 */
public enum ZentaBexTableAttribute {

    TABLE("ZentaBex"),
    COLUMN_AUDIO_SEQUENCE_ID("zentaBexID"),
    COLUMN_SUGGESTED("suggested"),
    COLUMN_SORT_ORDER("sortOrder"),
    COLUMN_SELECTED("selected");

    private String attributeValue = null;

    private ZentaBexTableAttribute(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
