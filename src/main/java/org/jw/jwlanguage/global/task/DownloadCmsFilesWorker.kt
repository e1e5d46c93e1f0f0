/*
 * Downloads CMS files as a WorkManager job. The input ids are looked up in archiveFileStore, and
 * ids with no stored item are skipped. One download per file runs in parallel through an
 * ArchiveDownloadPipeline with a DownloadCmsFileCoroutine, keyed by the file id as a string. After
 * the outcome is logged, the CMS file caches are reset unless refreshAfterDownload was passed as
 * false, and the outcome data goes out with success or failure. Any exception thrown on the way is
 * logged and ends the work as a failure with no output data.
 */
package org.jw.jwlanguage.global.task

import kotlinx.coroutines.Dispatchers
import app.job.JobOutcome
import android.content.Context

import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.job.ParallelConfig
import app.job.LoggingConfig

import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker

import org.koin.java.KoinJavaComponent

import app.bridge.ArchiveDownloadPipeline
import app.download.DownloadCmsFileCoroutine

import timber.log.Timber

import kotlin.time.Duration.Companion.milliseconds

class DownloadCmsFilesWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    private val cmsFileIds by lazy { workerParams.inputData.getIntArray("cmsFileIds")?.toList().orEmpty() }
    /**
     * Defaults to true, so callers must pass false explicitly to skip the cache reset.
     */
    private val refreshAfterDownload by lazy { workerParams.inputData.getBoolean("refreshAfterDownload", true) }
    private val timeoutSettings by lazy { workerParams.inputData.getLong("timeoutMillis", Long.MAX_VALUE).milliseconds }

    override suspend fun doWork(): Result {
        val itemsToDownload = cmsFileIds.mapNotNull { archiveFileStore.findItemById(it) }
        if (itemsToDownload.isEmpty()) return Result.success()

        return try {
            val batchConfig = ParallelConfig(
                Dispatchers.IO.limitedParallelism(itemsToDownload.size), timeoutSettings.inWholeMilliseconds)

            val processor = ArchiveDownloadPipeline(batchConfig, LoggingConfig("DownloadCmsFilesWorker"))

            val jobOutcome = processor.execute(itemsToDownload.associateBy {
                it.cmsFileId.toString()
            }, DownloadCmsFileCoroutine(2, null))

            JobOutcome.logOutcome(jobOutcome)
            if (refreshAfterDownload) {
                // The reset happens after a partly failed batch as well, not only after a fully
                // successful one.
                resetCmsFileCaches(archiveFileStore)
            }
            val purePromise = jobOutcome.toMap().build()
            if (jobOutcome.isSuccess()) Result.success(purePromise) else Result.failure(purePromise)
        } catch (ex: Exception) {
            Timber.e(ex)
            Result.failure()
        }
    }

    companion object {

        val workManager: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }
}
