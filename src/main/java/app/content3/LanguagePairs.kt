@file:JvmName("LanguagePairs")

package app.content3

import app.audio2.AudioInjections
import app.content2.LanguagePairView
import app.data.lesson.PairQueries

/**
 * The row of the publication database's vLanguagePair view for [primaryLanguageCode] and
 * [targetLanguageCode], or null when either code is blank or the pair has no row.
 */
fun LanguageRepository.findLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): LanguagePairView? {
    if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) return null
    val database = AudioInjections.getDatabase().getSceneDatabase(false)
    database.rawQuery(PairQueries.selectLanguagePair, arrayOf(primaryLanguageCode, targetLanguageCode)).use { cursor ->
        return if (cursor.moveToFirst()) PairQueries.languagePairFromCursor(cursor) else null
    }
}

/** The pair of the current primary and target languages (languageCode and regionCode). */
fun LanguageRepository.getCurrentLanguagePair(): LanguagePairView? = findLanguagePair(languageCode, regionCode)
