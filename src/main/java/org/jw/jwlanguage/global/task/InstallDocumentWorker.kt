/*
 * Installs the missing files of one document, identified by the ContentKey in the worker input.
 * doWork marks document keys INSTALLING, fetches the missing files, then either refreshes content
 * state when nothing is missing or downloads the files two at a time through an
 * ArchiveDownloadPipeline. A second missing-files query, not the pipeline outcome, decides between
 * resetting to available and marking INSTALLED with an update record. The outcome map becomes the
 * work's output data on both success and failure.
 */
package org.jw.jwlanguage.global.task

import kotlinx.coroutines.Dispatchers
import app.job.JobOutcomeFactory
import androidx.work.WorkManager
import android.content.Context
import androidx.work.WorkerParameters
import app.bridge.ArchiveDownloadPipeline
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent
import app.job.JobOutcome
import app.job.LoggingConfig
import app.job.ParallelConfig
import app.content3.ContentRepository2
import app.download.DownloadCmsFileCoroutine

/**
 * Installs the files of a single document.
 *
 * The install is always finished on the [documentRepository], whether it succeeded, failed or threw.
 */
class InstallDocumentWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    val documentRepository: ContentRepository2 by KoinJavaComponent.inject(ContentRepository2::class.java)
    private val contentKeyOrNull: ContentKey? by lazy { workerParams.contentKey() }
    /**
     * Throws if the input has no key, so doWork checks contentKeyOrNull first.
     */
    val contentKey: ContentKey by lazy { requireNotNull(contentKeyOrNull) }
    private val timeout: Duration by lazy { workerParams.timeout(TIMEOUT) }

    override suspend fun doWork(): Result {
        // Returning before the try keeps the finally block, which reads contentKey, from running
        // without a key.
        if (contentKeyOrNull == null) return Result.failure()
        try {
            // Status is only written for document keys, but the files are installed either way.
            if (contentKey.isDocumentAvailable()) {
                documentRepository.setStatus(contentKey, FileStatus.INSTALLING)
            }
            val files = documentRepository.getMissingFiles(contentKey)
            val outcome: JobOutcome
            if (files.isEmpty()) {
                documentRepository.refreshContentState(contentKey)
                // An empty outcome stands in for a download run, so the Result below is built the
                // same way on both branches.
                outcome = JobOutcomeFactory.createEmpty()
            } else {
                // Each document downloads at most two files at a time, whatever its file count.
                val runner = ArchiveDownloadPipeline(
                    ParallelConfig(Dispatchers.IO.limitedParallelism(2), timeout.inWholeMilliseconds),
                    LoggingConfig("InstallDocumentWorker")
                )
                // Files are keyed by their CMS file id
                // Each file is downloaded and installed by the same task the other CMS file workers use.
                outcome = runner.execute(files.associateBy { it.cmsFileId.toString() }, DownloadCmsFileCoroutine(2, null))
                JobOutcome.logOutcome(outcome)
            }

            // Re-querying shows what is really still missing; for example, with 5 files and 2
            // failed downloads, 2 remain, so a warning is logged and the document is reset.
            val notInstalled = documentRepository.getMissingFiles(contentKey)
            if (notInstalled.isNotEmpty()) {
                Timber.w("${notInstalled.size} files were not installed for document: $contentKey")
                documentRepository.resetToAvailable(contentKey)
            } else {
                if (contentKey.isDocumentAvailable()) {
                    documentRepository.setStatus(contentKey, FileStatus.INSTALLED)
                }
                // Reached even when the outcome failed, as long as every file ended up installed.
                contentUpdateRecorder().recordUpdate(EntityType.DOCUMENT, contentKey.contentId, contentKey.targetLanguageCode)
            }

            val data = outcome.toMap().build()
            // A failed outcome still passes its data along, so the output carries the per-file
            // results either way.
            return if (outcome.isSuccess()) Result.Success(data) else Result.Failure(data)
        } catch (e: Exception) {
            Timber.e(e)
            // Unlike the outcome-based failure, this one returns no output data.
            return Result.failure()
        } finally {
            documentRepository.resetToAvailable(contentKey)
        }
    }

    companion object {
        val TIMEOUT: Duration = 3.toDuration(DurationUnit.MINUTES)
        /**
         * 3 minutes gives 180000 ms.
         */
        @JvmField val DEFAULT_TIMEOUT: Long = TIMEOUT.inWholeMilliseconds

        /** Installs the documents of [keys] (one request each) and waits; see installBlocking. */
        suspend fun installDocumentsBlocking(keys: Set<ContentKey>): List<Boolean>? =
            installBlocking(InstallDocumentWorker::class.java, "InstallDocumentWork", keys, TIMEOUT)

        private val workScheduler: WorkManager by KoinJavaComponent.inject(WorkManager::class.java)

        private val documents: ContentRepository2 by KoinJavaComponent.inject(ContentRepository2::class.java)
    }
}
