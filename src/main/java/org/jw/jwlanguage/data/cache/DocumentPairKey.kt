package org.jw.jwlanguage.data.cache

import kotlin.comparisons.compareValuesBy

/**
 * Value object for cache key: (documentId, primaryLanguageCode, targetLanguageCode)
 *
 * Comparable ordering:
 * - Sort by documentId first
 * - Then by primaryLanguageCode
 * - Then by targetLanguageCode
 */
data class DocumentPairKey(
    val documentId: String,
    val primaryLanguageCode: String,
    val targetLanguageCode: String
) : Comparable<DocumentPairKey> {

    /**
     * String comparison is case-sensitive, so "EN" sorts before "en"; zero only when all three
     * fields match, agreeing with equals.
     */
    override fun compareTo(other: DocumentPairKey): Int =
        compareValuesBy(this, other, { it.documentId }, { it.primaryLanguageCode }, { it.targetLanguageCode })

    /**
     * Yields e.g. "documentId=d1, primaryLanguageCode=en, targetLanguageCode=fr", without the
     * class name.
     */
    override fun toString(): String =
        arrayOf(
            "documentId=$documentId",
            "primaryLanguageCode=$primaryLanguageCode",
            "targetLanguageCode=$targetLanguageCode"
        ).joinToString()

    companion object {
        /**
         * Factory that validates inputs:
         * - documentId must not be blank
         * - primaryLanguageCode must not be blank
         * - targetLanguageCode must not be blank
         */
        fun create(documentId: String, primaryLanguageCode: String, targetLanguageCode: String): DocumentPairKey {
            // Checks run in field order, so only the first blank field is reported; " " counts as
            // blank.
            require(!documentId.isBlank()) { "documentId cannot be empty" }
            require(!primaryLanguageCode.isBlank()) { "primaryLanguageCode cannot be empty" }
            require(!targetLanguageCode.isBlank()) { "targetLanguageCode cannot be empty" }
            return DocumentPairKey(documentId, primaryLanguageCode, targetLanguageCode)
        }
    }
}
