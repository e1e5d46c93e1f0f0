/*
 * Cache key for one document's element pairs under a primary/target language combination, with a
 * validating factory and a total ordering that matches data-class equality.
 */
package org.jw.jwlanguage.data.cache

data class ElementPairsKey(val documentId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<ElementPairsKey> {

    companion object {
        /**
         * Throws IllegalArgumentException for empty or whitespace-only values; the public primary
         * constructor skips these checks.
         */
        fun create(documentId: String, primaryLanguageCode: String, targetLanguageCode: String): ElementPairsKey {
            require(documentId.isNotBlank()) { "documentId cannot be empty" }
            require(primaryLanguageCode.isNotBlank()) { "primaryLanguageCode cannot be empty" }
            require(targetLanguageCode.isNotBlank()) { "targetLanguageCode cannot be empty" }
            return ElementPairsKey(documentId, primaryLanguageCode, targetLanguageCode)
        }
    }

    /**
     * Orders by documentId first, then primaryLanguageCode, then targetLanguageCode, so
     * ("a","en","fr") sorts before ("a","es","de").
     */
    override fun compareTo(other: ElementPairsKey): Int {
        return compareValuesBy(this, other, ElementPairsKey::documentId, ElementPairsKey::primaryLanguageCode, ElementPairsKey::targetLanguageCode)
    }

    override fun toString(): String {
        return arrayOf("documentId=$documentId", "primaryLanguageCode=$primaryLanguageCode", "targetLanguageCode=$targetLanguageCode").joinToString()
    }
}
