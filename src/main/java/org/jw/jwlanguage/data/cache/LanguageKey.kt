/*
 * Cache key for data held per single primary language, ordered by its code string.
 */
package org.jw.jwlanguage.data.cache

data class LanguageKey(val primaryLanguageCode: String) : Comparable<LanguageKey> {

    companion object {
        /**
         * Throws IllegalArgumentException for blank or whitespace-only codes before construction.
         */
        fun create(languageCode: String): LanguageKey {
            require(languageCode.isNotBlank()) { "languageCode cannot be null" }
            return LanguageKey(languageCode)
        }
    }

    override fun compareTo(other: LanguageKey): Int {
        return compareValues(primaryLanguageCode, other.primaryLanguageCode)
    }

    override fun toString(): String {
        return "primaryLanguageCode=$primaryLanguageCode"
    }
}
