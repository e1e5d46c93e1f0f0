/*
 * Holds the vSentencePair view and column names, returned by getAttributeValue. Sentence order and
 * the gettingStarted column sit beside the primary and target language columns.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the vSentencePair view.
 */

public enum SentencePairViewTableAttribute {
    TABLE("vSentencePair"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_SENTENCE_ORDER("sentenceOrder"),
    COLUMN_GETTING_STARTED("gettingStarted"),
    /**
     * Each language has a code column and a sentence-name column, one set for primary and one for
     * target.
     */
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_SENTENCE_NAME("primarySentenceName"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_SENTENCE_NAME("targetSentenceName");

    private String attributeValue = null;

    SentencePairViewTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
