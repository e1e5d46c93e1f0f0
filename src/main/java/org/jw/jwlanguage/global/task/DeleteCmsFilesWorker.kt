/*
 * Deletes stored CMS files as a WorkManager job. The input ids are looked up in archiveFileStore,
 * and ids with no stored item are dropped. The remaining items, keyed by their cmsFileId as a
 * string, go through an ArchiveDownloadPipeline with a DeleteCmsFileCoroutine. The job outcome is
 * logged and becomes the output data, with the requested ids added back, and its failure flag
 * picks success or failure.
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
import app.download.DeleteCmsFileCoroutine

import kotlin.time.Duration.Companion.milliseconds

class DeleteCmsFilesWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    /**
     * A missing key gives an empty list, so the worker then succeeds without doing anything.
     */
    private val cmsFileIds by lazy { workerParams.inputData.getIntArray("cmsFileIds")?.toList().orEmpty() }
    /**
     * With no timeoutMillis entry the timeout is Long.MAX_VALUE milliseconds, so the pipeline is
     * in effect unbounded.
     */
    private val timeoutSettings by lazy { workerParams.inputData.getLong("timeoutMillis", Long.MAX_VALUE).milliseconds }

    override suspend fun doWork(): Result {
        val itemsToDelete = cmsFileIds.mapNotNull { archiveFileStore.findItemById(it) }
        // Returning here also keeps limitedParallelism from getting zero, which it rejects.
        if (itemsToDelete.isEmpty()) return Result.success()

        // At most one deletion per file runs in parallel on the IO dispatcher
        val processor = ArchiveDownloadPipeline(
            ParallelConfig(Dispatchers.IO.limitedParallelism(itemsToDelete.size), timeoutSettings.inWholeMilliseconds),
            LoggingConfig({ itemsToDelete.size }, "DeleteCmsFilesWorker", true)
        )
        val itemsToDeleteMap = itemsToDelete.associateBy { it.cmsFileId.toString() }

        val jobOutcome = processor.execute(itemsToDeleteMap, DeleteCmsFileCoroutine(2, null))

        JobOutcome.logOutcome(jobOutcome)

        val output = jobOutcome.toMap()
        // Every requested id is echoed back, including ids that had no stored item and were
        // skipped.
        output.putIntArray("cmsFileIds", cmsFileIds.toIntArray())
        val outputData = output.build()
        // The output data is returned on both paths, so callers can read per-task results even
        // when the work fails.
        return if (!(jobOutcome.hasFailedTask.value as Boolean)) Result.success(outputData) else Result.failure(outputData)
    }

    companion object {

        val workerServiceKey: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }
}
