/*
 * Cache key for a primary/target language pairing; create validates both codes, and compareTo
 * gives a two-level order that matches data-class equality.
 */
package org.jw.jwlanguage.data.cache

data class LanguagePairingKey(val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<LanguagePairingKey> {

    companion object {
        fun create(primaryLanguageCode: String, targetLanguageCode: String): LanguagePairingKey {
            require(primaryLanguageCode.isNotBlank()) { "primaryLanguageCode cannot be empty" }
            require(targetLanguageCode.isNotBlank()) { "targetLanguageCode cannot be empty" }
            return LanguagePairingKey(primaryLanguageCode, targetLanguageCode)
        }
    }

    override fun compareTo(other: LanguagePairingKey): Int {
        // Compares primary codes first and checks target codes only on a tie, e.g. ("en","fr") <
        // ("es","de").
        return compareValuesBy(this, other, LanguagePairingKey::primaryLanguageCode, LanguagePairingKey::targetLanguageCode)
    }

    override fun toString(): String {
        // Renders as "primaryLanguageCode=en, targetLanguageCode=fr" through joinToString's
        // default ", " separator.
        return arrayOf("primaryLanguageCode=$primaryLanguageCode", "targetLanguageCode=$targetLanguageCode").joinToString()
    }
}
