/*
 * Names the vValidSentenceTagPair view and its columns, returned by getAttributeValue. Its columns
 * match vSentenceTagPair's plus a sentence count.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the vValidSentenceTagPair table.
 */

public enum ValidSentenceTagPairViewTableAttribute {
    TABLE("vValidSentenceTagPair"),
    COLUMN_TAG_ID("tagId"),
    COLUMN_TAG_ORDER("tagOrder"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_TAG_NAME("primaryTagName"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    /**
     * This count column is the one column that vSentenceTagPair lacks.
     */
    COLUMN_SENTENCE_COUNT("sentenceCount");

    private String attributeValue = null;

    ValidSentenceTagPairViewTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
