/*
 * Declares language lookups and settings. It maps language codes to Language, Locale, MEPS codes
 * and translated app strings, tracks LanguageContentSize per code, lists target languages for a
 * primary language, and exposes per-language rendering and tokenizing flags.
 * onPrimaryOrTargetLanguageChanged takes both codes of the new pair.
 */
package org.jw.jwlanguage.data.repository

import java.util.Locale
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.Language
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView

interface LanguageRepository {
    fun getAllLanguages(): Map<String, Language>
    fun getTargetLanguageCodesFor(primaryLanguageCode: String?): List<String>
    fun onPrimaryOrTargetLanguageChanged(primaryLanguageCode: String?, targetLanguageCode: String?)
    /**
     * Two getLocaleFor overloads: by a non-null code, or by a nullable Language; both may return
     * null.
     */
    fun getLocaleFor(languageCode: String): Locale?
    fun getLocaleFor(language: Language?): Locale?
    fun getMepsLanguageCode(languageCode: String?): String?
    fun getLanguageCodeForBcp47Locale(bcp47Locale: String?): Language?
    fun getTranslatedString(languageCode: String, key: AppStringKey): String
    fun getAppStringForLanguage(appStringKey: AppStringKey?, languageCode: String?): String?
    fun getLanguageContentMap(): Map<String, LanguageContentSize>
    /**
     * Non-null result for one code; getLanguageContentMap returns every entry keyed by code.
     */
    fun getLanguageContentSize(languageCode: String): LanguageContentSize
    fun refreshLanguageContentSize(primaryLanguageCode: String, targetLanguageCode: String)
    fun getAvailableTargetLanguages(primaryLanguageCode: String?): List<LanguagePairView>
    fun getInstalledLanguageCodes(): Set<String>
    fun getExtraLineHeightFor(languageCode: String?): Int
    fun getTargetLanguage(primaryLanguageCode: String?, targetLanguageCode: String?): LanguagePairView?
    fun useIcuTokenizer(languageCode: String?): Boolean
    fun isLanguageRomanized(languageCode: String?): Boolean
}
