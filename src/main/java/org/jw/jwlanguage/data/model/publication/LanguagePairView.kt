/*
 * Holds a mutable pairing of a primary and a target language with their display settings, and
 * sorts pairs by primary then target language name.
 */
package org.jw.jwlanguage.data.model.publication

data class LanguagePairView(
    var primaryLanguageCode: String? = null,
    var primaryLanguageName: String? = null,

    var isPrimaryRightToLeft: Boolean = false,
    var primaryExtraLineHeight: Int = 0,
    var primaryUseIcuTokenizer: Int = 0,

    var targetLanguageCode: String? = null,
    var targetLanguageBcp47Locale: String? = null,
    var targetLanguageJwOrgCode: String? = null,
    var targetLanguageName: String? = null,
    var targetLanguageNativeName: String? = null,
    var isTargetRomanized: Boolean = false,
    var isTargetRightToLeft: Boolean = false,
    var targetExtraLineHeight: Int = 0,
    var targetUseIcuTokenizer: Int = 0
) : Comparable<LanguagePairView> {

    /**
     * Target names are compared only when primary names are equal, and a null name sorts before
     * any non-null name.
     */
    override fun compareTo(other: LanguagePairView): Int = compareValuesBy(
        this,
        other,
        { it.primaryLanguageName },
        { it.targetLanguageName }
    )

    /**
     * A null code is written as the text null in the result.
     */
    fun toStringPrimaryAndTarget(): String {
        return "$primaryLanguageCode/$targetLanguageCode"
    }

    /**
     * Gives an empty string for a null, empty or whitespace-only name, so a name of two spaces
     * becomes "".
     */
    val targetLanguageNameOrEmpty: String
        get() = targetLanguageName?.takeIf { it.isNotBlank() } ?: ""
}
