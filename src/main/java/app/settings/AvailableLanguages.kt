package app.settings

import app.content2.LanguageItem
import app.content3.LanguageRepository

/**
 * The languages the app offers, as loaded so far into [LanguageRepository.primaryFlow]
 * (StoreLanguageInfoCoroutine stores one LanguageItem per language code), in LanguageItem's own
 * order (name, then code).
 */
fun LanguageRepository.getAvailableLanguages(): List<LanguageItem> =
    primaryFlow.value.values.filterIsInstance<LanguageItem>().sorted()
