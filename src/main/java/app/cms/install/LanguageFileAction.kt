package app.cms.install

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.content3.LanguageRepository
import app.core.LanguageSettingsMigrator
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * What follows the install of a language's files: the installed primary and/or target language
 * becomes the current one (stored in the settings first, which the next start reads back, then
 * published), and the search databases of the installed languages are rebuilt in the
 * background (RebuildSearchDatabasesWorker), once per distinct language. A null or blank code is
 * left alone.
 */
class LanguageFileAction(
    private val primaryLanguageCode: String?,
    private val targetLanguageCode: String?,
) : Runnable {

    override fun run() {
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        val languageCodes = LinkedHashSet<String>()
        if (!primaryLanguageCode.isNullOrBlank()) {
            Timber.i("Setting primary language to '$primaryLanguageCode'")
            runBlocking { settings.setPrimaryLanguageId(primaryLanguageCode) }
            languages.languageCodeFlow.value = primaryLanguageCode
            languageCodes += primaryLanguageCode
        }
        if (!targetLanguageCode.isNullOrBlank()) {
            Timber.i("Setting target language to '$targetLanguageCode'")
            runBlocking { settings.setTargetLanguageId(targetLanguageCode) }
            languages.regionCodeFlow.value = targetLanguageCode
            languageCodes += targetLanguageCode
        }
        if (languageCodes.isNotEmpty()) {
            val request = OneTimeWorkRequest.Builder(RebuildSearchDatabasesWorker::class.java)
                .setInputData(workDataOf(RebuildSearchDatabasesWorker.KEY_LANGUAGE_CODES to languageCodes.toTypedArray()))
                .build()
            KoinJavaComponent.get<WorkManager>(WorkManager::class.java).enqueue(request)
        }
    }
}
