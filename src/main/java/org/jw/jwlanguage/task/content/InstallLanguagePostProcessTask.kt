/*
 * Runs after language content is installed: stores the given primary and target language codes,
 * refreshes the stored content size for the language pair, and rebuilds search content for those
 * languages. A null or blank code is ignored, so either one may be omitted, and call returns true
 * in every case.
 */
package org.jw.jwlanguage.task.content

import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.LanguageRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import timber.log.Timber

class InstallLanguagePostProcessTask private constructor(
        private val primaryLanguageCode: String?,
        private val targetLanguageCode: String?) : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int {
        return 10
    }

    override fun requiresInternet(): Boolean {
        return false
    }

    override fun call(): Boolean {
        val hasPrimaryLangCode = !primaryLanguageCode.isNullOrBlank()
        val hasTargetLangCode = !targetLanguageCode.isNullOrBlank()
        // The publication database is analyzed only when both codes are given.
        if (hasPrimaryLangCode && hasTargetLangCode) {
            DatabaseUtil.analyze(DataManagerFactory.databaseManager.publicationDatabase)
        }
        if (hasPrimaryLangCode) {
            Timber.i("Setting primary language to '${primaryLanguageCode}'")
            LanguageState.setPrimaryLanguageCode(primaryLanguageCode)
        }
        if (hasTargetLangCode) {
            Timber.i("Setting target language to '${targetLanguageCode}'")
            LanguageState.setTargetLanguageCode(targetLanguageCode)
        }
        if (hasTargetLangCode) {
            // When only a target code is given, the size is computed against the primary code
            // already stored; because the primary code is set above first, a given primary code is
            // the one used.
            val primaryLanguageCodeForCalc = if (hasPrimaryLangCode) primaryLanguageCode else LanguageState.getPrimaryLanguageCode()
            val languageRepository: LanguageRepository = RepositoryFactory.languageRepository
            languageRepository.refreshLanguageContentSize(primaryLanguageCodeForCalc, targetLanguageCode)
        }
        // A set, so when both codes are equal the search content is rebuilt for that language
        // once.
        val languageCodes = mutableSetOf<String>()
        if (hasPrimaryLangCode) {
            languageCodes += primaryLanguageCode
        }
        if (hasTargetLangCode) {
            languageCodes += targetLanguageCode
        }
        if (!languageCodes.isEmpty()) {
            // The rebuild is scheduled on the io scheduler and not awaited, so call returns before
            // it finishes and a failure there does not change the result.
            Schedulers.io().scheduleDirect {
                DataManagerFactory.searchManager
                        .rebuildSearchContent(languageCodes)
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun create(primaryLanguageCode: String?, targetLanguageCode: String?): InstallLanguagePostProcessTask {
            return InstallLanguagePostProcessTask(primaryLanguageCode, targetLanguageCode)
        }
    }

}
