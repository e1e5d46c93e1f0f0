/*
 * Holds the SQL names of the AudioSpeedLookup table (TABLE) and its columns, each returned by
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.user.table;

public enum AudioSpeedLookupTableAttribute {

    TABLE("AudioSpeedLookup"),
    /**
     * ZentaBexItemTableAttribute reuses this ID column name, so renaming it here renames that
     * column too.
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
        return attributeValue;
    }
}
