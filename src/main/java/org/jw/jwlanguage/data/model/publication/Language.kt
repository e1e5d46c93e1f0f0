package org.jw.jwlanguage.data.model.publication

/**
 * Model for a language in the JWL app
 */
data class Language(
    val languageCode: String,
    val mepsCode: String?,
    /**
     * A set of BCP-47 locales that map to this language.
     */
    val bcp47Locales: Set<String>?,
    /**
     * An override case where jw.org has a code that doesn't match the JWL code
     */
    val jwOrgCode: String?,
    val isRomanized: Boolean,
    val isRightToLeft: Boolean,
    val extraLineHeight: Int,
    val useIcuTokenizer: Boolean,
    val crudType: CrudType? = null
) : Comparable<Language> {
    val firstBcp47Locale: String?
        get() = bcp47Locales?.firstOrNull()

    /**
     * Orders by languageCode alone, so languages with equal codes compare as 0 even when other
     * fields differ.
     */
    override fun compareTo(other: Language): Int {
        return compareValues(languageCode, other.languageCode)
    }
}
