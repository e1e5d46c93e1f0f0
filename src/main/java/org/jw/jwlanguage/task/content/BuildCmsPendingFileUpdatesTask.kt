/*
 * Rebuilds the pending-file-update cache for one manifest version. It clears the cache, runs the
 * common-content task on the calling thread, and then runs one
 * BuildCmsPendingFileUpdatesLanguageContentTask per installed language code on a cached thread
 * pool, with all tasks adding to the same cache. Once every language task has finished within the
 * timeout and returned true, the cache's required download size is saved as a user preference. Any
 * failure is logged, clears the cache again and yields false, and the pool is always shut down.
 */
package org.jw.jwlanguage.task.content

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.CmsFileRepository
import org.jw.jwlanguage.data.repository.UserPreferenceRepository

import timber.log.Timber

/**
 * Parses cms json files and generates PendingFileUpdates.
 */
@ExperimentalSerializationApi
internal class BuildCmsPendingFileUpdatesTask(
    private val cmsManifestVersion: CmsManifestVersion,
    private val cacheManager: CacheManager,
    private val cmsFileRepository: CmsFileRepository,
    private val userPreferenceRepository: UserPreferenceRepository
) : AbstractContentUpdatePipelineTask() {
    override fun doWork(): Boolean {
        try {
            val t1 = System.currentTimeMillis()
            Timber.i("Starting to build pending file updates for version: ${cmsManifestVersion.versionNumber}")
            val success = buildPendingFileUpdates()
            Timber.i("Task duration: ${System.currentTimeMillis() - t1}[ms] for version: ${cmsManifestVersion.versionNumber} ${if (success) "succeeded" else "failed"}")
            return success
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    override fun getStartingState(): ContentUpdateState? {
        return null
    }

    private fun buildPendingFileUpdates(): Boolean {
        val executorService = Executors.newCachedThreadPool()
        try {
            // Clearing first keeps entries from an earlier run out of this version's cache. Common
            // content must succeed before any language task is submitted.
            cacheManager.pendingFileUpdateCache.clear()
            val result = BuildCmsPendingFileUpdatesCommonContentTask(
                cmsManifestVersion,
                cacheManager
            ).call()
            if (!result) {
                throw RuntimeException("Pending file updates task failed for common content")
            }

            // Futures are keyed by language code so that a failure message can name the language.
            val futures: MutableMap<String, Future<Boolean>> =
                ConcurrentHashMap<String, Future<Boolean>>()
            val languageCodes = cmsFileRepository.installedLanguageCodes
            for (languageCode in languageCodes) {
                val future: Future<Boolean> = executorService.submit<Boolean>(
                    BuildCmsPendingFileUpdatesLanguageContentTask(
                        cmsManifestVersion,
                        languageCode,
                        cacheManager
                    )
                )
                futures.put(languageCode, future)
            }

            // shutdown lets submitted tasks finish but accepts no new ones. The wait allows 3
            // minutes per language; for example, 4 languages give 720 seconds.
            executorService.shutdown()
            val timeoutInSeconds = futures.size * 60 * 3
            if (!executorService.awaitTermination(timeoutInSeconds.toLong(), TimeUnit.SECONDS)) {
                throw RuntimeException("Timeout of " + timeoutInSeconds + " seconds reached!")
            }

            // The pool has terminated, so get does not block; an exception thrown inside a task
            // surfaces here as an ExecutionException and is caught below.
            for (entry: MutableMap.MutableEntry<String, Future<Boolean>> in futures.entries) {
                if (!entry.value.get()) {
                    throw RuntimeException("Pending file updates task failed for language content '" + entry.key + "'")
                }
            }

            // A size below 1 MB is stored as 1, and larger sizes are truncated to a whole number;
            // for example, 0.3 becomes 1 and 12.8 becomes 12.
            val requiredFileDownloadSizeMBs =
                cacheManager.pendingFileUpdateCache.requiredFileDownloadSizeMBs
            userPreferenceRepository.saveUserPreference(
                UserPreference.CONTENT_UPDATE_SIZE,
                (if ((requiredFileDownloadSizeMBs.toFloat()) < 1.0) 1 else requiredFileDownloadSizeMBs.toInt())
            )

            return true
        } catch (e: Exception) {
            Timber.e(e)
            cacheManager.pendingFileUpdateCache.clear()
            return false
        } finally {
            // shutdownNow interrupts any task still running, for example after the timeout is
            // reached.
            executorService.shutdownNow()
        }
    }
}
