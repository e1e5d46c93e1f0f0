package org.jw.jwlanguage.global.task

import android.content.Context

import androidx.work.WorkManager
import androidx.work.WorkerParameters

import batch.BatchConfig
import batch.BatchLogger

import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker

import org.koin.java.KoinJavaComponent

import processing.BatchProcessor

import timber.log.Timber

import kotlin.time.Duration.Companion.milliseconds

class DownloadCmsFilesWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    private val cmsFileIds by lazy { workerParams.inputData.getIntArray("cmsFileIds")?.toList().orEmpty() }
    private val refreshAfterDownload by lazy { workerParams.inputData.getBoolean("refreshAfterDownload", true) }
    private val timeoutSettings by lazy { workerParams.inputData.getLong("timeoutMillis", Long.MAX_VALUE).milliseconds }

    override suspend fun doWork(): Result {
        val itemsToDownload = cmsFileRepository.getCmsFiles(cmsFileIds)
        if (itemsToDownload.isEmpty()) return Result.success()

        return try {
            val batchConfig = BatchConfig(
                dispatcherProvider.io.limitedParallelism(itemsToDownload.size),
                timeoutSettings
            )

            val processor = BatchProcessor(batchConfig, BatchLogger("DownloadCmsFilesWorker"))

            val jobOutcome = processor.run(itemsToDownload.associateBy {
                it.id.toString()
            }) { cmsFile -> cmsFile.download() }

            jobOutcome.logSummary()
            if (refreshAfterDownload) {
                contentRepository.refresh()
            }
            val purePromise = jobOutcome.toOutputDataBuilder().build()
            if (jobOutcome.isSuccessful()) Result.success(purePromise) else Result.failure(purePromise)
        } catch (ex: Exception) {
            Timber.e(ex)
            Result.failure()
        }
    }

    companion object {

        val workManager: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }
}
