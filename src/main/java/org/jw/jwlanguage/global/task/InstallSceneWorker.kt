/*
 * Runs one WorkManager job that installs every pending file of a single scene, named by a content
 * key in the worker's input data. doWork marks the scene as installing, then reads its pending
 * files. If none are pending, it republishes the scene's state; otherwise it downloads them
 * through an archive pipeline. It then re-reads the pending files to decide between resetting the
 * scene and marking it installed. A finally step resets an incomplete scene on every path after
 * the key check. The companion holds lazily injected dependencies and a helper that installs a set
 * of keys and waits.
 */
package org.jw.jwlanguage.global.task

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.job.JobOutcome
import app.job.JobOutcomeFactory
import app.job.LoggingConfig
import app.job.ParallelConfig
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent.inject
import app.bridge.ArchiveDownloadPipeline
import app.download.InstallSceneCoroutine
import app.content3.ContentRepository3

class InstallSceneWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Three minutes: the wait passed to installBlocking, and the fallback given to toTimeout
         * when input data is read. DEFAULT_TIMEOUT is the same value, 180000 ms, exposed to Java
         * as a plain static field.
         */
        val TIMEOUT = 3.toDuration(DurationUnit.MINUTES)
        @JvmField val DEFAULT_TIMEOUT: Long = TIMEOUT.inWholeMilliseconds
        val serviceKey: Lazy<WorkManager> = inject(WorkManager::class.java)
        val sceneDaoKey: Lazy<ContentRepository3> = inject(ContentRepository3::class.java)

        /** Installs the scenes of [keys] (one request each) and waits; see installBlocking. */
        suspend fun installScenesBlocking(keys: Set<ContentKey>): List<Boolean>? =
            installBlocking(InstallSceneWorker::class.java, "InstallSceneWork", keys, TIMEOUT)
    }
    val sceneDao: ContentRepository3 by inject(ContentRepository3::class.java)

    /**
     * Null when the input data holds no key. doWork checks this before anything reads contentKey,
     * whose non-null assertion depends on that check.
     */
    private val inputKey: ContentKey? by lazy { workerParams.inputData.toContentKey() }
    val contentKey: ContentKey by lazy { inputKey!! }
    private val config by lazy { workerParams.inputData.toTimeout(TIMEOUT) }

    override suspend fun doWork(): Result {
        // Returns before the try, so the finally reset never runs without a key.
        inputKey ?: return Result.failure()

        return try {
            if (contentKey.isSceneAvailable()) {
                sceneDao.updateStatus(contentKey, FileStatus.INSTALLING)
            }

            // An empty list means nothing is left to install, so the download step is skipped.
            val pendingEntries = sceneDao.getPendingFiles(contentKey)
            val outcome = if (pendingEntries.isEmpty()) {
                // Each step in this chain is skipped if the previous one gave null, so a scene
                // with no pair publishes nothing.
                sceneDao.findScenePair(contentKey)?.let { sceneDao.toContentState(it) }?.let { sceneDao.publishState(it) }
                JobOutcomeFactory.createEmpty()
            } else {
                // Runs at most two downloads at once on the IO pool, each limited to config's
                // milliseconds.
                val parallelConfig = ParallelConfig(Dispatchers.IO.limitedParallelism(2), config.inWholeMilliseconds)
                val executor = ArchiveDownloadPipeline(parallelConfig, 11, LoggingConfig("InstallSceneWorker"))
                // Keys entries by file id. Entries with the same id collapse to the last one.
                val inputs = pendingEntries.associateBy { it.cmsFileId.toString() }
                executor.execute(inputs, InstallSceneCoroutine(this@InstallSceneWorker, null)).also {
                    JobOutcome.logOutcome(it)
                }
            }

            // Check which files of the scene are still missing after the install run
            val uninstalledFiles = sceneDao.getPendingFiles(contentKey)
            // Success is judged by re-querying the store, not by the pipeline outcome. Any file
            // left pending triggers a reset instead of INSTALLED.
            if (uninstalledFiles.isNotEmpty()) {
                Timber.w("${uninstalledFiles.size} files were not installed for scene: $contentKey")
                sceneDao.resetIfIncomplete(contentKey)
            }
            else {
                if (contentKey.isSceneAvailable()) {
                    sceneDao.updateStatus(contentKey, FileStatus.INSTALLED)
                }
                contentUpdateRecorder().recordUpdate(EntityType.SCENE, contentKey.contentId, contentKey.targetLanguageCode)
            }

            val outputData = outcome.toMap().build()
            // The Result follows the pipeline outcome alone, even when the store check above found
            // files missing.
            if (outcome.isSuccess) {
                Result.success(outputData)
            }
            else {
                Result.failure(outputData)
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        } finally {
            // Runs after success, failure and caught exceptions alike, once the key check has
            // passed.
            sceneDao.resetIfIncomplete(contentKey)
        }
    }
}
