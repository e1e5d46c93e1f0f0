/*
 * Enumerates the table entry and the four columns of the sentence-permutation table, and lists its
 * single index together with the statement that builds it on sentenceId and languageCode. IF NOT
 * EXISTS lets that statement run again on a database that already has the index.
 */
package db.schema;

import kotlin.collections.CollectionsKt;

import java.util.List;

public enum SentencePermutationTable {
    TABLE,
    COLUMN_SENTENCE_ID,
    COLUMN_LANGUAGE_CODE,
    COLUMN_COORDINATES,
    COLUMN_PERMUTATION;

    public static final SentencePermutationTableCompanion Companion = new SentencePermutationTableCompanion();

    public static final List<String> indexNames = CollectionsKt.listOf(
            "idxSentencePermutation_1"
    );

    public static final List<String> createIndexStatements =
            CollectionsKt.listOf(
                    "CREATE INDEX IF NOT EXISTS idxSentencePermutation_1 ON SentencePermutation (sentenceId, languageCode)"
            );
}
