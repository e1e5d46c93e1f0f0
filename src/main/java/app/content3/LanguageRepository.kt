package app.content3

import android.text.TextUtils
import android.view.View
import app.database.ContentDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.util.Locale

/**
 * Holds the language pair the user learns with: the primary (interface) language, which callers
 * read as the "language code", and the target language, which they read as the "region code".
 * Koin builds one instance (at start, AppStartupInitializerLanguageRepository), which reads the
 * stored language pair (StoredLanguagePairLoader).
 */
class LanguageRepository : ValueSource {
    /** The primary language code; empty until the settings are read. */
    val languageCodeFlow = MutableStateFlow("")

    /** The target language code; empty until the user picks one. */
    val regionCodeFlow = MutableStateFlow("")

    /**
     * The languages the app offers (app.content2.LanguageItem, with its download size), by language code; filled as each
     * language's details are loaded (StoreLanguageInfoCoroutine).
     */
    val primaryFlow = MutableStateFlow<Map<String, Any>>(emptyMap())

    init {
        StoredLanguagePairLoader(this).run()
    }

    val languageCode: String
        get() = languageCodeFlow.value

    val regionCode: String
        get() = regionCodeFlow.value

    /** True when [code] is the current primary language. */
    fun isLanguageCode(code: String?): Boolean = code != null && code == languageCodeFlow.value

    /** True when [code] is the current target language. */
    fun isRegionCode(code: String?): Boolean = code != null && code == regionCodeFlow.value

    /** True once both the primary and the target language are set. */
    fun hasLanguagePair(): Boolean = languageCode.isNotEmpty() && regionCode.isNotEmpty()

    /** The codes of the languages set so far (primary first, then target), without duplicates. */
    fun getLanguageCodes(): List<String> = listOf(languageCode, regionCode).filter { it.isNotEmpty() }.distinct()

    /** The (primary, target) pair, emitted again whenever either language changes. */
    fun getLanguageStream(): Flow<Pair<String, String>> =
        combine(languageCodeFlow, regionCodeFlow) { primary, target -> primary to target }

    /** The primary language's display name, for labels next to primary-language content. */
    fun getFallbackLanguageName(): String = displayName(languageCode)

    /** The target language's display name, for labels next to target-language content. */
    fun getUserLanguageName(): String = displayName(regionCode)

    /**
     * The locale for a language code: a content language's own (its Language row's first bcp47Locale: "s" -> es),
     * else the code read as a locale ("pt_BR" or "pt-BR"); null when it names none.
     */
    fun toLocale(code: String?): Locale? {
        if (code.isNullOrBlank()) return null
        val tag = ContentDao(null, false).findLanguage(code)?.bcp47Locales?.firstOrNull() ?: code
        val locale = Locale.forLanguageTag(tag.replace('_', '-'))
        return if (locale.language.isNullOrEmpty()) null else locale
    }

    /**
     * True when the primary language is written right to left (its locale's layout direction);
     * lists of primary-language items flow in that direction.
     */
    fun isPrimaryRightToLeft(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(toLocale(languageCode)) == View.LAYOUT_DIRECTION_RTL

    /**
     * After the content databases are written (DatabaseWriteTask's ClearCacheJob) the language details loaded so far
     * may be out of date: drops them from [primaryFlow] so each loads again; nothing happens when none were loaded.
     */
    fun reloadIfNeeded() {
        if (primaryFlow.value.isNotEmpty()) primaryFlow.value = emptyMap()
    }

    private fun displayName(code: String): String =
        toLocale(code)?.getDisplayName(Locale.getDefault())?.takeIf { it.isNotEmpty() } ?: code
}
