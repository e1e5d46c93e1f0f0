/*
 * Gives the Element table name and its eight column names; getAttributeValue returns each
 * constant's literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the Element table attributes.
 */
public enum ElementTableAttribute {

    TABLE("Element"),

    COLUMN_ELEMENT_ID("elementId"),
    COLUMN_DOCUMENT_ID("documentId"),
    COLUMN_ELEMENT_ORDER("elementOrder"),
    COLUMN_ELEMENT_TYPE("elementType"),
    /**
     * Shares the literal "pictureFileId" with the picture column in vElementPair.
     */
    COLUMN_PICTURE_FILE_ID("pictureFileId"),
    COLUMN_WORD_COUNT("wordCount"),
    COLUMN_CAPS("caps"),
    COLUMN_PUNCTUATION("punctuation");

    private String attributeValue = null;

    ElementTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
