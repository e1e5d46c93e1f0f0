/*
 * Binds the SentenceLanguage table and its sentenceId, languageCode and sentenceName columns to
 * their exact name strings, returned unchanged by getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the SentenceLanguage table.
 */

public enum SentenceLanguageTableAttribute {
    TABLE("SentenceLanguage"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_SENTENCE_NAME("sentenceName");

    private String attributeValue = null;

    SentenceLanguageTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
