package app.content3

import app.content2.LanguageItem
import app.database.ContentDao
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * The live part of StoreLanguageInfoCoroutine (held out with its LanguageInfoLoader): one LanguageItem per
 * language of the publication database, named as the language's row of vLanguagePair reads it (in the current
 * primary language, or in the language itself while none is set), published in [LanguageRepository.primaryFlow].
 * No sizes are counted here (the loader's size queries exist nowhere).
 */
class LanguageItemsLoader(private val repository: LanguageRepository) {

    fun run() {
        val items = ConcurrentHashMap<String, LanguageItem>()
        for (code in ContentDao(null, false).masterLanguages().keys) {
            val pair = repository.findLanguagePair(repository.languageCode.ifEmpty { code }, code) ?: continue
            items[code] = LanguageItem(
                pair.targetLanguageName ?: code,
                pair.targetLanguageNativeName ?: code,
                code,
                1.0f,
                code in repository.getLanguageCodes(),
                repository.isLanguageCode(code),
                repository.isRegionCode(code),
                BigDecimal.ZERO,
                "",
                BigDecimal.ZERO,
                "",
                false,
                true,
                true,
            )
        }
        repository.primaryFlow.value = items
    }
}
