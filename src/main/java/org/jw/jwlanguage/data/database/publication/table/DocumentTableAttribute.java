/*
 * Gives the Document table name and its five column names; each constant's literal comes back from
 * getAttributeValue.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Defines the Document table attributes.
 */
public enum DocumentTableAttribute {

    TABLE("Document"),

    COLUMN_DOCUMENT_ID("documentId"),
    COLUMN_CATEGORY_ID("categoryId"),
    COLUMN_DOCUMENT_ORDER("documentOrder"),
    COLUMN_LOGO_FILE_ID("logoFileId"),
    /**
     * Returns "isPictureBook", the same literal that vDocumentPair uses for its picture-book
     * column.
     */
    COLUMN_PICTURE_BOOK("isPictureBook");

    private String attributeValue = null;

    DocumentTableAttribute(final String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
