/*
 * Besides the table and column names, this enum builds its own index definition. getIndexNames and
 * getSqlStatementsForIndexes both read the single private index name, so the listed name matches
 * the created one.
 */
package org.jw.jwlanguage.data.database.publication.table;

import java.util.Collections;
import java.util.List;

/**
 * Represents the table attributes for the SentencePermutation table.
 */

public enum SentencePermutationTableAttribute {
    TABLE("SentencePermutation"),
    COLUMN_SENTENCE_ID("sentenceId"),
    COLUMN_LANGUAGE_CODE("languageCode"),
    COLUMN_COORDINATES("coordinates"),
    COLUMN_PERMUTATION("permutation");

    /**
     * Kept private so callers get it only through the two static methods.
     */
    private static final String INDEX_NAME_1 = "idxSentencePermutation_1";

    private String attributeValue = null;

    SentencePermutationTableAttribute(String value) {
        attributeValue = value;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * Returns a one-element list that cannot be modified, whose entry lines up with the single
     * statement below.
     */
    public static List<String> getIndexNames() {
        return Collections.singletonList(INDEX_NAME_1);
    }

    /**
     * Yields "CREATE INDEX IF NOT EXISTS idxSentencePermutation_1 ON SentencePermutation
     * (sentenceId, languageCode)". IF NOT EXISTS lets it run again without error once the index
     * exists.
     */
    public static List<String> getSqlStatementsForIndexes() {
        return Collections.singletonList(
            String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s, %s)", INDEX_NAME_1, TABLE.getAttributeValue(), COLUMN_SENTENCE_ID.getAttributeValue(), COLUMN_LANGUAGE_CODE.getAttributeValue())
        );
    }
}
