package org.jw.jwlanguage.data.cache

import kotlin.comparisons.compareValuesBy

/**
 * Value object for cache key: (documentId, languageCode)
 *
 * Comparable ordering:
 * - Sort by documentId first
 * - Then by languageCode
 */
data class DocumentLanguageKey(
    val documentId: String,
    val languageCode: String
) : Comparable<DocumentLanguageKey> {

    /**
     * Zero only when both fields are equal, matching data-class equals, so sorted and hash-based
     * collections agree on identity.
     */
    override fun compareTo(other: DocumentLanguageKey): Int =
        compareValuesBy(this, other, { it.documentId }, { it.languageCode })

    override fun toString(): String =
        arrayOf("documentId=$documentId", "languageCode=$languageCode").joinToString()

    companion object {
        /**
         * Factory that validates inputs:
         * - documentId must not be blank
         * - languageCode must not be blank
         */
        fun create(documentId: String, languageCode: String): DocumentLanguageKey {
            // Whitespace-only values like " " also fail with IllegalArgumentException; the plain
            // constructor skips these checks.
            require(!documentId.isBlank()) { "documentId cannot be empty" }
            require(!languageCode.isBlank()) { "languageCode cannot be empty" }
            return DocumentLanguageKey(documentId, languageCode)
        }
    }
}
