/*
 * Holds the vSentenceTagPair view and column names for getAttributeValue. Only the primary side
 * has a tag name column.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the vSentenceTagPair view.
 */

public enum SentenceTagPairViewTableAttribute {
    TABLE("vSentenceTagPair"),
    COLUMN_TAG_ID("tagId"),
    COLUMN_TAG_ORDER("tagOrder"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_TAG_NAME("primaryTagName"),
    /**
     * The target side is only this code column, with no target tag name.
     */
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode");

    private String attributeValue = null;

    SentenceTagPairViewTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
