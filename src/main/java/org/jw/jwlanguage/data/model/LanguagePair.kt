/*
 * Holds a primary and a target language code, ordered by primary code first, with ties broken by
 * target code.
 */
package org.jw.jwlanguage.data.model

data class LanguagePair(
    val primaryLanguageCode: String,
    val targetLanguageCode: String
) : Comparable<LanguagePair> {

    //region Public Methods
    override operator fun compareTo(other: LanguagePair): Int {
        return compareValuesBy(this, other, { it.primaryLanguageCode }, { it.targetLanguageCode })
    }
    //endregion
}
