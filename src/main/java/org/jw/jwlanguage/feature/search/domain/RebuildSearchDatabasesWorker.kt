package org.jw.jwlanguage.feature.search.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.content3.LanguageRepository
import app.job.JobOutcome
import app.search.LanguageRebuildStep
import app.search.SearchDependencyLookup
import org.jw.mobile.android.core.CoroutineDispatcherProvider

/**
 * Rebuilds the full-text search databases that search reads, one per language: the languages named
 * in its input ("languageCodes"), or else the primary and target languages of the current pair.
 * LanguageRebuildStep rebuilds each language in turn; the work fails when any language fails.
 */
class RebuildSearchDatabasesWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    // Resolved from Koin on first use, by SearchDependencyLookup's index.
    @JvmField val databaseProvider: Lazy<Any?> = lazy(SearchDependencyLookup(this, 0))
    @JvmField val contentRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 1))
    @JvmField val catalogRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 2))
    @JvmField val elementRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 3))
    @JvmField val tutorialRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 4))
    @JvmField val excludedContentRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 5))
    @JvmField val languageRepository: Lazy<Any?> = lazy(SearchDependencyLookup(this, 6))

    val dispatchers: CoroutineDispatcherProvider = CoroutineDispatcherProvider.instance

    /** The store of the current language pair. */
    fun getLanguageLookup(): Any? = languageRepository.value

    override suspend fun doWork(): Result {
        val requested = inputData.getStringArray(KEY_LANGUAGE_CODES)?.toList()
        val codes = requested ?: (languageRepository.value as LanguageRepository).let { listOf(it.languageCode, it.regionCode) }
        val languages = codes.filter { it.isNotBlank() }.distinct()
        if (languages.isEmpty()) return Result.success()

        val start = System.nanoTime()
        val results = LinkedHashMap<String, Any?>()
        for (language in languages) {
            results[language] = LanguageRebuildStep(this, language)
        }
        val outcome = JobOutcome(results, (System.nanoTime() - start) / 1_000_000, 0L, false, "RebuildSearchDatabasesWorker")
        JobOutcome.logOutcome(outcome)
        return if (outcome.isSuccess()) Result.success() else Result.failure()
    }

    companion object {
        const val KEY_LANGUAGE_CODES = "languageCodes"

        /** The time limit when the input gives no "timeoutSeconds" (WorkerInputReader 7): 3 minutes, in ms, as SearchIndexer schedules it. */
        @JvmField val DEFAULT_TIMEOUT: Long = 3L * 60 * 1000
    }
}
