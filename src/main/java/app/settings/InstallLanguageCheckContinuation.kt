/*
 * Reports whether the language has at least one content file marked INSTALLED, counted with a
 * database query. When it does, the language code is published to the repository's language code
 * flow or region code flow.
 */
package app.settings

import android.database.Cursor
import app.content2.LanguageItem
import app.data.lesson.CmsFileDao
import app.database.wrapDatabase
import timber.log.Timber


internal suspend fun InstallLanguageCheckContinuation(viewModel: LanguageViewModel, language: LanguageItem, isCurrentRegion: Boolean): Boolean {
    val dbHelperName = null
    val dbHelper = wrapDatabase(dbHelperName, true)
    val languageCode = language.languageCode
    var cNumFiles = 0
    // A null or empty language code skips the query, so the result is false and no flow is
    // touched.
    if (!org.apache.commons.lang3.StringUtils.isEmpty(languageCode)) {
        var cursor: Cursor? = null
        try {
            // Checks whether any installed content file exists for the language
            cursor = dbHelper.database.rawQuery(
                CmsFileDao.FILE_COUNT_QUERY, arrayOf("Client_LanguageContent", languageCode, "INSTALLED"))
            if (cursor.moveToNext()) {
                // The count is reduced to a yes or no; a count of 12 becomes 1, and a count of 0
                // stays 0.
                cNumFiles = if (cursor.getInt(0) > 0) 1 else 0
            }
        } catch (e: Exception) {
            // A failed query is only logged, so the check returns false just as it would with no
            // files.
            Timber.e(e)
        } finally {
            cursor?.close()
        }
    }
    if (cNumFiles != 0) {
        // When isCurrentRegion is true the code goes to languageCodeFlow, otherwise to
        // regionCodeFlow; the same language code is written in both cases.
        if (isCurrentRegion) {
            (viewModel.languageRepository as app.content3.LanguageRepository).languageCodeFlow.value = languageCode
        } else {
            (viewModel.languageRepository as app.content3.LanguageRepository).regionCodeFlow.value = languageCode
        }
    }
    return cNumFiles != 0
}
