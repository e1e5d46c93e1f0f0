/*
 * Wraps a language code as a cache key, ordered by plain string comparison, with create rejecting
 * blank codes.
 */
package org.jw.jwlanguage.data.cache

data class AppStringCacheKey(
    val languageCode: String
) : Comparable<AppStringCacheKey> {

    override fun compareTo(other: AppStringCacheKey): Int {
        return compareValues(this.languageCode, other.languageCode)
    }

    override fun toString(): String {
        return "languageCode=$languageCode"
    }

    companion object {
        /**
         * Only this path rejects blank codes, so a code such as "  " throws here. Calling the
         * data-class constructor directly skips the check.
         */
        fun create(
            languageCode: String
        ): AppStringCacheKey {

            // Validate the parameters
            if (languageCode.isBlank()) {
                throw IllegalArgumentException("languageCode cannot be empty")
            }

            return AppStringCacheKey(
                languageCode = languageCode
            )
        }
    }

}
