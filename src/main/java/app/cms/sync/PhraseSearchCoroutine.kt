/*
 * Runs a phrase search for a CmsDatabaseSync and wraps it as a coroutine body. The extension reads
 * its criteria and services from the sync's lazy fields, and returns an empty outcome early when
 * searching is off or the query is too short. Otherwise it saves the trimmed query, fans out one
 * task per requested list and language onto a thread pool, and gathers the pages into a map keyed
 * by list kind. The map becomes the outcome that is tracked as an analytics event, and the
 * coroutine class simply delegates to this extension.
 */
package app.cms.sync

import timber.log.Timber

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import app.core.StringResolver
import search.SearchIndexer as DatabaseProviderImpl
import app.search.SearchCriteria
import app.search.SearchListKind
import app.search.SearchResultsHolder as SearchOutcome
import app.search.fts.RecentQueryStore
import app.support.work.resolveDataStore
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
    // These casts sit outside the try, so a source or settingsService of another type throws to
    // the caller instead of giving an empty outcome.
    val ctx0 = source as SearchCriteria

    val cmsStore = (settingsService as Lazy<*>).value as DatabaseProviderImpl

    // This path skips saving the query and tracking analytics, and returns an outcome built from
    // an empty map.
    if (!cmsStore.isEnabled() || !(ctx0.hasMinimumLength.value as Boolean)) {
        return SearchOutcome.Companion.buildSearchResults(resolveDataStore((cacheProvider as Lazy<*>).value as StringResolver), ctx0, emptyMap())
    }

    val recentQuery = ctx0.trimmedQuery.value as String
    if (cmsStore.isEnabled()) {
        // A failure to save the recent query is only logged, and the search still runs.
        try {
            val databasePath = databaseLazy.value as String
            RecentQueryStore(databasePath).saveQuery(recentQuery)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
    System.nanoTime()

    // With more than four submitted tasks, the extra ones wait in the pool's queue.
    val allTasks = Executors.newFixedThreadPool(4)
    // Keeps submission order. Every non-primary language maps to the same TARGET_* keys, so a
    // later language replaces an earlier one's future. For example, with codes fr then de and a
    // different primary, only de's TARGET_DOCUMENTS future is kept.
    val futureToList = LinkedHashMap<SearchListKind, Future<*>>()
    val results = try {
        val exact = ctx0.exactMatch

        // The first argument of each task selects what it searches for.
        for (langCh in ctx0.languageCodes.value as List<String>) {
            val isPrimary = langCh == databaseLazy.value
            // Romanized lists are only added for the language equal to featureEnabled's value, and
            // only when extraHelper's lazy value is true.
            val isTranscription = langCh == featureEnabled.value && (extraHelper as Lazy<*>).value as Boolean

            if (ctx0.includeDocuments) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_DOCUMENTS else SearchListKind.TARGET_DOCUMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(0, langCh, ctx0.getWildcardQuery(), exact))
            }
            if (ctx0.includePictures) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_PICTURE_ELEMENTS else SearchListKind.TARGET_PICTURE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(4, langCh, ctx0.getWildcardQuery(), exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_PICTURE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(3, langCh, ctx0.getWildcardQuery(), exact))
                }
            }
            if (ctx0.includeScenes) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_SCENE_ELEMENTS else SearchListKind.TARGET_SCENE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(6, langCh, ctx0.getWildcardQuery(), exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_SCENE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(5, langCh, ctx0.getWildcardQuery(), exact))
                }
            }
            if (ctx0.includePhrases) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_PHRASE_ELEMENTS else SearchListKind.TARGET_PHRASE_ELEMENTS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(2, langCh, ctx0.getWildcardQuery(), exact))

                if (isTranscription) {
                    futureToList[SearchListKind.TARGET_PHRASE_ELEMENTS_ROMANIZED] = allTasks.submit(ManifestSearchOrReconcileTask(1, langCh, ctx0.getWildcardQuery(), exact))
                }
            }
            if (ctx0.includeGrammar) {
                val listKind = if (isPrimary) SearchListKind.PRIMARY_SENTENCE_PERMUTATIONS else SearchListKind.TARGET_SENTENCE_PERMUTATIONS
                futureToList[listKind] = allTasks.submit(ManifestSearchOrReconcileTask(7, langCh, ctx0.getWildcardQuery(), exact))
            }
        }

        // shutdown lets tasks that are already queued run, and awaitTermination waits up to 1000
        // ms for them.
        allTasks.shutdown()

        allTasks.awaitTermination(1000, TimeUnit.MILLISECONDS)

        // get blocks until its task completes and rethrows a task's failure wrapped in
        // ExecutionException. The catch then turns that into an empty map for every list.
        val unwrap = futureToList.mapValues { (_, future) ->
            future.get()
        }

        // Each value must be a SearchPage, and a failed cast also ends in the empty map.
        unwrap.mapValues { (it.value as SearchPage).results }

    } catch (exception: Exception) {
        Timber.e(exception, "Exception when searching for '${ctx0.getWildcardQuery()}'")
        emptyMap()

    } finally {
        // Runs on both paths and interrupts any task that is still working.
        allTasks.shutdownNow()
    }
    System.nanoTime()

    // Built even from an empty map after a failure, so the event then reports the outcome's
    // totalResults for no lists.
    val outcome = SearchOutcome.Companion.buildSearchResults(resolveDataStore((cacheProvider as Lazy<*>).value as StringResolver), ctx0, results)
    ((txMode as Lazy<*>).value as AnalyticsTracker).track(AnalyticsEvent(AnalyticsEventType.Searched, mapOf("query" to ctx0.query, "exact" to ctx0.exactMatch.toString(), "nbrPhrasesFound" to outcome.totalResults.toString()), true))
    return outcome
}

/**
 * The search of [sync] (built with its SearchCriteria) as a coroutine body, as CmsDatabaseSync.call
 * and SearchIndexLoader run it.
 */
class PhraseSearchCoroutine(
    private val sync: CmsDatabaseSync,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> SearchOutcome {
    /**
     * The scope is unused, and each call runs a full new search on sync.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): SearchOutcome = sync.searchPhrases()
}
