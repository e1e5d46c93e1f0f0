/*
 * Each constant carries the literal SentenceControl table or column name it was declared with, and
 * getAttributeValue returns that text unchanged to callers.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceControl table.
 */

public enum SentenceControlTableAttribute {
    /**
     * TABLE holds the table name itself, not a column.
     */
    TABLE("SentenceControl"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_CONTROL_COORDINATE("controlCoordinate");

    private String attributeValue = null;

    SentenceControlTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
