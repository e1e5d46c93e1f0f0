package app.cms.sync

import timber.log.Timber

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import app.content3.DownloadStatus
import app.database.ContentDatabaseImpl
import app.search.DatabaseProviderImpl
import app.search.SearchCriteria
import app.search.SearchListKind
import app.search.SearchOutcome
import app.search.fts.RecentQueryStore
import app.support.work.contentSettingsOf
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The search pipeline. When searching is disabled, the [SearchOutcome] is built from no
 * results. Otherwise the recent query is saved, one [ManifestSearchOrReconcileTask] per
 * configured list (primary or target language, per element type) is submitted to a
 * four-thread pool, the pool gets up to one second to finish, each result is collected,
 * and a `Searched` analytics event is tracked for the built [SearchOutcome].
 */
internal suspend fun CmsDatabaseSync.searchPhrases(): SearchOutcome {
    val ctx0 = mapTask as SearchCriteria

    val cmsStore = databaseProvider.value as DatabaseProviderImpl

    // When searching is off, no recent query is saved and no analytics event is tracked. Only this
    // path returns early.
    if (!cmsStore.isEnabled() || !ctx0.canSearch.value) {
        return SearchOutcome.buildSearchResults(contentSettingsOf(dataStore.value as DownloadStatus), ctx0, emptyMap())
    }

    val recentQuery = ctx0.recentQuery.value as String
    if (cmsStore.isEnabled()) {
        // A failure to save the recent query is only logged. The search still runs.
        try {
            val databasePath = (cmsStore.contentDatabase.value as ContentDatabaseImpl).databasePath()
            RecentQueryStore(databasePath).saveQuery(recentQuery)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
    System.nanoTime()

    // With four threads, any tasks past the fourth wait in the queue until a thread is free.
    val allTasks = Executors.newFixedThreadPool(4)
    // Keys are per list kind, not per language. When several non-primary languages are listed,
    // each later TARGET_* submission replaces the earlier future. That earlier task still runs,
    // but its result is never read.
    val futureToList = LinkedHashMap<SearchListKind, Future<*>>()
    val results = try {
        val exact = ctx0.exactMatch

        // The first argument of each task selects what it searches for.
        for (langCh in ctx0.languageList.value) {
            val isPrimary = langCh == selectedTextCase.value
            // Romanized lists are added only for the target-column language, and only when
            // mediaCache is true.
            val isTranscription = langCh == targetColumnIndex.value && mediaCache.value as Boolean

            if (ctx0.includeDocuments) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_DOCUMENTS else SearchListKind.TARGET_DOCUMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(0, langCh, ctx0.wildcardQuery, exact))
            }
            if (ctx0.includePictures) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_PICTURE_ELEMENTS else SearchListKind.TARGET_PICTURE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(4, langCh, ctx0.wildcardQuery, exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_PICTURE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(3, langCh, ctx0.wildcardQuery, exact))
                }
            }
            if (ctx0.includeScenes) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_SCENE_ELEMENTS else SearchListKind.TARGET_SCENE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(6, langCh, ctx0.wildcardQuery, exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_SCENE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(5, langCh, ctx0.wildcardQuery, exact))
                }
            }
            if (ctx0.includePhrases) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_PHRASE_ELEMENTS else SearchListKind.TARGET_PHRASE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(2, langCh, ctx0.wildcardQuery, exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_PHRASE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(1, langCh, ctx0.wildcardQuery, exact))
                }
            }
            if (ctx0.includeGrammar) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_SENTENCE_PERMUTATIONS else SearchListKind.TARGET_SENTENCE_PERMUTATIONS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(7, langCh, ctx0.wildcardQuery, exact))
            }
        }

        // shutdown only stops new submissions. Tasks already queued still run to completion.
        allTasks.shutdown()

        // awaitTermination returns false on timeout and does not throw. The get() calls below have
        // no timeout, so this wait does not cap the total time, and both calls block the calling
        // thread.
        allTasks.awaitTermination(1000, TimeUnit.MILLISECONDS)

        // get() throws ExecutionException if a task failed. The catch below then handles it.
        val unwrap = futureToList.mapValues { (_, future) ->
            future.get()
        }

        unwrap.mapValues { (it.value as SearchTaskResult).items }

    } catch (exception: Exception) {
        Timber.e(exception, "Exception when searching for '${ctx0.wildcardQuery}'")
        // One failing task or failed cast discards every list, not just its own.
        emptyMap()

    } finally {
        // On the success path every future has already completed, so this interrupts nothing.
        // After an exception it interrupts any tasks still running.
        allTasks.shutdownNow()
    }
    System.nanoTime()

    // This runs after a caught exception too, so an error still yields an empty outcome and a
    // tracked event.
    val outcome = SearchOutcome.buildSearchResults(contentSettingsOf(dataStore.value as DownloadStatus), ctx0, results)
    (mapTemplate.value as AnalyticsTracker).track(AnalyticsEvent(AnalyticsEventType.Searched, mapOf("query" to ctx0.query, "exact" to ctx0.exactMatch.toString(), "nbrPhrasesFound" to outcome.totalResults.toString())))
    return outcome
}
