/*
 * Holds the DocumentLanguage table name and its five column names. TABLE and the columns share one
 * enum, so values() returns the table name along with the columns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the DocumentLanguage table attributes.
 */
public enum DocumentLanguageTableAttribute {

    TABLE("DocumentLanguage"),

    COLUMN_DOCUMENT_ID("documentId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_DOCUMENT_NAME("documentName"),
    COLUMN_FILE_STATUS("fileStatus"),
    COLUMN_FILE_SIZE("fileSize");

    /**
     * Set once per constant in the constructor, so each constant keeps the single literal it was
     * declared with.
     */
    private String attributeValue = null;

    DocumentLanguageTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
