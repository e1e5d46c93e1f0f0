/*
 * Maps the vDocumentPair name and its thirteen column names to constants. Status and size come as
 * primary and target pairs, and getAttributeValue returns each literal.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the vDocumentPair table attributes.
 */
public enum DocumentPairViewTableAttribute {

    TABLE("vDocumentPair"),

    COLUMN_CATEGORY_ID("categoryId"),
    COLUMN_DOCUMENT_ID("documentId"),
    COLUMN_DOCUMENT_ORDER("documentOrder"),
    /**
     * Unlike its counterpart COLUMN_TARGET_DOCUMENT_NAME, this literal has no primary prefix.
     */
    COLUMN_DOCUMENT_NAME("documentName"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_FILE_STATUS("primaryFileStatus"),
    COLUMN_PRIMARY_FILE_SIZE("primaryFileSize"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_DOCUMENT_NAME("targetDocumentName"),
    COLUMN_TARGET_FILE_STATUS("targetFileStatus"),
    COLUMN_TARGET_FILE_SIZE("targetFileSize"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    /**
     * The literal carries an "is" prefix that the constant name lacks, so the column is
     * "isPictureBook".
     */
    COLUMN_PICTURE_BOOK("isPictureBook");

    private String attributeValue = null;

    DocumentPairViewTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
