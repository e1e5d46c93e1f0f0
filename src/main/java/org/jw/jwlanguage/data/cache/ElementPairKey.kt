package org.jw.jwlanguage.data.cache

import kotlin.comparisons.compareValuesBy

/**
 * Value object for element pair cache key: (elementId, primaryLanguageCode, targetLanguageCode)
 *
 * Comparable ordering:
 * - Sort by elementId first
 * - Then by primaryLanguageCode
 * - Then by targetLanguageCode
 */
data class ElementPairKey(
    val elementId: String,
    val primaryLanguageCode: String,
    val targetLanguageCode: String
) : Comparable<ElementPairKey> {

    /**
     * Primary and target codes are ordered, so (e1, en, fr) and (e1, fr, en) are distinct keys.
     */
    override fun compareTo(other: ElementPairKey): Int =
        compareValuesBy(this, other, { it.elementId }, { it.primaryLanguageCode }, { it.targetLanguageCode })

    /**
     * joinToString puts ", " between parts, replacing the data-class default format.
     */
    override fun toString(): String =
        arrayOf(
            "elementId=$elementId",
            "primaryLanguageCode=$primaryLanguageCode",
            "targetLanguageCode=$targetLanguageCode"
        ).joinToString()

    companion object {
        /**
         * Factory that validates inputs:
         * - elementId must not be blank
         * - primaryLanguageCode must not be blank
         * - targetLanguageCode must not be blank
         */
        fun create(elementId: String, primaryLanguageCode: String, targetLanguageCode: String): ElementPairKey {
            // Whitespace-only input fails too, throwing IllegalArgumentException; direct
            // construction or copy() does not check.
            require(!elementId.isBlank()) { "elementId cannot be empty" }
            require(!primaryLanguageCode.isBlank()) { "primaryLanguageCode cannot be empty" }
            require(!targetLanguageCode.isBlank()) { "targetLanguageCode cannot be empty" }
            return ElementPairKey(elementId, primaryLanguageCode, targetLanguageCode)
        }
    }
}
