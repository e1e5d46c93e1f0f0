/*
 * Names the vSentencePermutationPair view and its columns. One coordinates column is shared by the
 * primary and target permutation columns, and getAttributeValue returns each name.
 */
package org.jw.jwlanguage.data.database.publication.table;

/**
 * Represents the table attributes for the vSentencePermutationPair view.
 */

public enum SentencePermutationPairViewTableAttribute {
    TABLE("vSentencePermutationPair"),
    COLUMN_SENTENCE_ID("sentenceId"),
    /**
     * Unlike the control views, coordinates is not split by language.
     */
    COLUMN_COORDINATES("coordinates"),
    COLUMN_PRIMARY_LANGUAGE_CODE("primaryLanguageCode"),
    COLUMN_PRIMARY_PERMUTATION("primaryPermutation"),
    COLUMN_TARGET_LANGUAGE_CODE("targetLanguageCode"),
    COLUMN_TARGET_PERMUTATION("targetPermutation");

    private String attributeValue = null;

    SentencePermutationPairViewTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return this.attributeValue;
    }
}
