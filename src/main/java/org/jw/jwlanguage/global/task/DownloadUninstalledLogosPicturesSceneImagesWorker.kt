/*
 * Finds uninstalled logos, element pictures and scene images and downloads them all at once
 * through an ArchiveDownloadPipeline. Pictures and scenes come from CmsFile rows queried by type
 * and filtered in the same way; logos come from uninstalledLogoFiles. The three lists are merged
 * and the whole set is handed to one pipeline run. The companion's downloadAllBlocking enqueues
 * the worker and suspends on its work-info flow, but it returns nothing, so a caller cannot tell a
 * finished run from one that hit TIMEOUT.
 */
package org.jw.jwlanguage.global.task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import app.job.JobOutcome
import androidx.work.WorkManager
import android.content.Context
import androidx.work.WorkerParameters
import app.bridge.ArchiveDownloadPipeline
import app.download.DownloadCmsFileCoroutine
import app.data.lesson.CmsFileDao
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.content2.FileInfo
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.koin.java.KoinJavaComponent
import app.job.LoggingConfig
import app.job.ParallelConfig
import app.database.wrapDatabase

/**
 * Downloads all uninstalled logos, element pictures and scene images in parallel.
 *
 * Succeeds when there is nothing to download or when every download succeeded.
 */
class DownloadUninstalledLogosPicturesSceneImagesWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    /**
     * Resolved lazily from the worker parameters with TIMEOUT passed in, then given to the
     * pipeline in milliseconds as its run limit.
     */
    private val timeout: Duration by lazy { workerParams.timeout(TIMEOUT) }

    override suspend fun doWork(): Result {
        val uninstalledLogos = uninstalledLogoFiles()

        val pictureFiles = ArrayList<FileInfo>()
        pictureFiles.addAll(
            wrapDatabase(null, true)
                .queryList(CmsFileDao.DEFAULT_QUERY, arrayOf("ElementPicture"))
        )
        // A row needs a positive cmsFileId because that id becomes its pipeline key, and it needs
        // a non-blank fileId; for example, a row with cmsFileId 0 is dropped even when it is not
        // installed.
        val uninstalledPictures = pictureFiles.filter {
            !it.isInstalled() && it.cmsFileId > 0 && !it.fileId.isNullOrBlank()
        }.toList()

        val sceneFiles = ArrayList<FileInfo>()
        sceneFiles.addAll(
            wrapDatabase(null, true)
                .queryList(CmsFileDao.DEFAULT_QUERY, arrayOf("Scene"))
        )
        val uninstalledScenes = sceneFiles.filter {
            !it.isInstalled() && it.cmsFileId > 0 && !it.fileId.isNullOrBlank()
        }.toList()

        val files = (uninstalledLogos + uninstalledPictures + uninstalledScenes).toList()
        // This early return also keeps limitedParallelism below from being called with 0, which it
        // rejects.
        if (files.isEmpty()) {
            return Result.success()
        }

        // Parallelism equals the file count, so every download may run at once; 12 files allow up
        // to 12 concurrent IO tasks.
        val dispatcher = Dispatchers.IO.limitedParallelism(files.size)
        val runner = ArchiveDownloadPipeline(
            ParallelConfig(dispatcher, timeout.inWholeMilliseconds),
            LoggingConfig("DownloadUninstalledLogosPicturesSceneImagesWorker")
        )
        // Files are keyed by their CMS file id
        val outcome = runner.execute(files.associateBy { it.cmsFileId.toString() }, DownloadCmsFileCoroutine(2, null))
        JobOutcome.logOutcome(outcome)

        return if (outcome.isSuccess()) {
            // Only logo downloads trigger the cache reset; a run with only pictures and scenes
            // skips it.
            if (uninstalledLogos.isNotEmpty()) {
                resetCmsFileCaches(archiveFileStore)
            }
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
        val TIMEOUT: Duration = 10.toDuration(DurationUnit.MINUTES)
        /**
         * 10 minutes gives 600000 ms.
         */
        @JvmField val DEFAULT_TIMEOUT: Long = TIMEOUT.inWholeMilliseconds

        /**
         * Enqueues this worker and suspends until it has finished (or [TIMEOUT] has passed), so
         * the logos and pictures are in place before the install goes on.
         */
        suspend fun downloadAllBlocking() {
            // The tag includes the current instant, so each request gets its own tag, and the
            // 600-second timeout travels as input data.
            val request = androidx.work.OneTimeWorkRequest.Builder(DownloadUninstalledLogosPicturesSceneImagesWorker::class.java)
                .addTag("DownloadUninstalledLogosPicturesSceneImagesWork-${java.time.Instant.now()}")
                .setInputData(androidx.work.workDataOf("timeoutSeconds" to TIMEOUT.inWholeSeconds))
                .build()
            val workManager = KoinJavaComponent.get<WorkManager>(WorkManager::class.java)
            workManager.enqueue(request)
            // A null work info counts as done, so the wait also ends when the work can no longer
            // be found.
            kotlinx.coroutines.withTimeoutOrNull(TIMEOUT) {
                workManager.getWorkInfoByIdFlow(request.id).first { it == null || it.state.isFinished }
            }
        }

        private val workScheduler: WorkManager by KoinJavaComponent.inject(WorkManager::class.java)
    }
}
