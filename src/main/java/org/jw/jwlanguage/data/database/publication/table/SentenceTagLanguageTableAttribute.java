/*
 * Gives the SentenceTagLanguage table and its tagId, languageCode and tagName columns constants
 * carrying their literal names, returned by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceTagLanguage table.
 */

public enum SentenceTagLanguageTableAttribute {
    TABLE("SentenceTagLanguage"),
    COLUMN_TAG_ID("tagId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_TAG_NAME("tagName");

    private String attributeValue = null;

    SentenceTagLanguageTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
