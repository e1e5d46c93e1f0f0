/*
 * Runs one WorkManager job that installs the single video file of a content key read from input
 * data. doWork looks up the CMS file record for the key's video file id. If the record is already
 * installed, it syncs the language pair; otherwise it downloads that one file through an archive
 * pipeline. It then reloads the record to decide between marking the key INSTALLED and calling
 * ensureState. ensureState runs again in finally. The companion holds lazily injected
 * dependencies, a sixty-minute timeout and a helper that installs a set of keys and waits.
 */
package org.jw.jwlanguage.global.task

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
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
import app.download.InstallVideoCoroutine
import org.jw.jwlanguage.data.repository.CmsFileRepository
import app.content3.ContentManager as VideoDao

class InstallVideoWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Sixty minutes, against three for scenes; it bounds both the blocking wait and the
         * default per-run timeout. DEFAULT_TIMEOUT is 3600000 ms.
         */
        val TIMEOUT = 60.toDuration(DurationUnit.MINUTES)
        @JvmField val DEFAULT_TIMEOUT: Long = TIMEOUT.inWholeMilliseconds
        val serviceKey: Lazy<WorkManager> = inject(WorkManager::class.java)
        val videoDaoKey: Lazy<app.content3.VideoContentDao> = inject(app.content3.VideoContentDao::class.java)
        val cmsRepositoryKey: Lazy<CmsFileRepository> = inject(CmsFileRepository::class.java)

        /** Installs the videos of [keys] (one request each) and waits; see installBlocking. */
        suspend fun installVideosBlocking(keys: Set<ContentKey>): List<Boolean>? =
            installBlocking(InstallVideoWorker::class.java, "InstallVideoWork", keys, TIMEOUT)
    }
    /**
     * The injected VideoContentDao is cast to the ContentManager type imported as VideoDao, on
     * first use.
     */
    private val videoDao: VideoDao by lazy { videoDaoKey.value as VideoDao }

    private val inputKey: ContentKey? by lazy { workerParams.inputData.toContentKey() }
    private val contentKey: ContentKey by lazy { inputKey!! }
    private val config by lazy { workerParams.inputData.toTimeout(TIMEOUT) }

    override suspend fun doWork(): Result {
        inputKey ?: return Result.failure()

        // The video is a single CMS file. This id drives both the lookup before the run and the
        // reload after it.
        val videoCmsFileId = contentKey.videoCmsFileId!!

        // A missing record returns failure before the try, so no status is set and ensureState
        // does not run.
        val cmsFile = archiveFileStore.findItemById(videoCmsFileId) ?: run {
            Timber.e("No CmsFile exists for videoCmsFileId: ${contentKey.videoCmsFileId}")
            return Result.failure()
        }

        return try {
            if (contentKey.isVideoAvailable()) {
                videoDao.setKeyState(contentKey, FileStatus.INSTALLING)
            }

            // An already installed file needs no download; only the language pair is synced.
            val outcome = if (cmsFile.isInstalled()) {
                videoDao.toLanguagePair(contentKey)?.let { videoDao.syncPair(it) }
                JobOutcomeFactory.createEmpty()
            } else {
                // Parallelism of one: the pipeline gets a one-entry map, so only this file is
                // downloaded.
                val parallelConfig = ParallelConfig(Dispatchers.IO.limitedParallelism(1), config.inWholeMilliseconds)
                val executor = ArchiveDownloadPipeline(parallelConfig, 11, LoggingConfig("InstallVideoWorker"))
                val inputs = mapOf(cmsFile.cmsFileId.toString() to cmsFile)
                executor.execute(inputs, InstallVideoCoroutine(this@InstallVideoWorker, null)).also {
                    JobOutcome.logOutcome(it)
                }
            }

            // Reload the file to see whether the install run succeeded
            val installedFile = archiveFileStore.findItemById(videoCmsFileId)!!
            // The reloaded record, not the pipeline outcome, decides whether the key is marked
            // INSTALLED.
            if (installedFile.isInstalled()) {
                if (contentKey.isVideoAvailable()) {
                    videoDao.setKeyState(contentKey, FileStatus.INSTALLED)
                }
            }
            else {
                Timber.w("Video file was not installed: $contentKey")
                videoDao.ensureState(contentKey)
            }

            val outputData = outcome.toMap().build()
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
            // Runs on every path inside the try, including exceptions.
            videoDao.ensureState(contentKey)
        }
    }
}
