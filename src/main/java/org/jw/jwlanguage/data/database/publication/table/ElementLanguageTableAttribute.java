/*
 * Lists the ElementLanguage table name and its eight column names. Each constant stores one
 * literal that getAttributeValue returns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the ElementLanguage table attributes.
 */
public enum ElementLanguageTableAttribute {

    TABLE("ElementLanguage"),

    COLUMN_ELEMENT_ID("elementId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_TEXT_CONTENT("textContent"),
    /**
     * The secondary, romanized and auxiliary text columns sit beside textContent, and romanized
     * auxiliary text has a column of its own.
     */
    COLUMN_SECONDARY_TEXT_CONTENT("secondaryTextContent"),
    COLUMN_ROMANIZED_TEXT_CONTENT("romanizedTextContent"),
    COLUMN_AUDIO_FILE_ID("audioFileId"),
    COLUMN_AUXILIARY_TEXT_CONTENT("auxiliaryTextContent"),
    COLUMN_ROMANIZED_AUXILIARY_TEXT_CONTENT("romanizedAuxiliaryTextContent");

    private String attributeValue = null;

    ElementLanguageTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
