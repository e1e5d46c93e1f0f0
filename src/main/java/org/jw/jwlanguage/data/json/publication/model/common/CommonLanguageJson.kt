/*
 * Holds one language entry: a required code and CrudType plus optional metadata such as locales,
 * RTL flag and localized names. The constructor is private, so instances come only from the
 * companion create overloads. Attribute gives each field a string key, and ordering uses
 * languageCode alone.
 */
package org.jw.jwlanguage.data.json.publication.model.common

import org.jw.jwlanguage.data.model.publication.CrudType

data class CommonLanguageJson private constructor(
    var languageCode: String,
    var crudType: CrudType,
    var mepsCode: String?,
    var bcp47Locales: Set<String>?,
    var jwOrgCode: String?,
    var romanizedAvailable: Boolean?,
    var rtl: Boolean?,
    val extraLineHeight: Int?,
    val useIcuTokenizer: Boolean?,
    var localizedNames: Map<String, String>?
) : Comparable<CommonLanguageJson> {
    companion object {
        /**
         * Short form for callers that have only a code and CrudType; every optional field,
         * localizedNames included, is left null.
         */
        fun create(languageCode: String, crudType: CrudType): CommonLanguageJson?
                = CommonLanguageJson(languageCode, crudType, null, null, null, null, null, null, null, null)

        fun create(
            languageCode: String, crudType: CrudType, mepsCode: String?, bcp47Locales: Set<String>?,
            jwOrgCode: String?, romanizedAvailable: Boolean?, rtl: Boolean?, extraLineHeight: Int?,
            useIcuTokenizer: Boolean?, localizedNames: Map<String, String>?
        ): CommonLanguageJson? {
            return CommonLanguageJson(
                languageCode, crudType, mepsCode, bcp47Locales, jwOrgCode, romanizedAvailable,
                rtl, extraLineHeight, useIcuTokenizer, localizedNames
            )
        }
    }

    /**
     * Pairs fields with string keys; some keys differ from the property names, e.g.
     * USE_ICU_TOKENIZER maps to "useICUTokenizer".
     */
    enum class Attribute(val attributeName: String) {
        LANGUAGE_CODE ("languageCode"),
        MEPS_CODE("mepsCode"),
        BCP_47_LOCALE("bcp47Locale"),
        JW_ORG_CODE("jwOrgCode"),
        ROMANIZED_AVAILABLE("romanizedAvailable"),
        RTL("rtl"),
        EXTRA_LINE_HEIGHT("extraLineHeight"),
        USE_ICU_TOKENIZER("useICUTokenizer"),
        LOCALIZED_NAMES("localizedNames")
    }

    /**
     * Case-sensitive String order on languageCode only, so two entries with the same code compare
     * as 0 even when other fields differ, and a sorted set keeps just one of them.
     */
    override fun compareTo(other: CommonLanguageJson): Int = languageCode.compareTo(other.languageCode)
}
