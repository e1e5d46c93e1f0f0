/*
 * Downloads all content for one primary and target language pair as a unique WorkManager job, and
 * lets callers enqueue that job and wait for it. doWork checks both language codes and runs
 * downloadAllContent with this worker under a timeout. It then logs the elapsed time or the
 * timeout and sends an analytics event. Next it sets scene pairs and document pairs that are
 * neither available nor installed back to AVAILABLE, and asks the publication repository to check
 * all keys. reportProgress and updateProgress share progress, progressTotal and
 * lastReportedProgress, and publish a 0–100 percentage only when it changes.
 */
package org.jw.jwlanguage.global.task

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker

import android.content.Context

import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

import app.downloads.LanguagePair
import app.download.downloadAllContent
import org.jw.jwlanguage.data.model.ContentKey

import kotlin.math.round

import org.jw.jwlanguage.data.model.publication.FileStatus as DownloadStatus

import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker

import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

import app.content3.ContentRepository3 as LocalContentRepository
import app.content3.ContentRepository2 as MediaRepository
import app.content3.ContentManager as PublicationRepository

import androidx.work.WorkManager as WorkScheduler

import timber.log.Timber

import androidx.work.ExistingWorkPolicy
import androidx.work.await

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DownloadAllContentWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    /**
     * Zero means no total is known yet; reportProgress then reports 0 instead of dividing by it.
     */
    var progressTotal = 0
    private var progress = 0
    /**
     * Null until the first report, so the first value, even 0, is always published.
     */
    private var lastReportedProgress: Int? = null

    val localContentRepository: LocalContentRepository by inject()
    val mediaRepository: MediaRepository by inject()
    val publicationRepository: PublicationRepository by inject()

    /**
     * The !! throws when the key is missing, so only a present but blank code reaches the failure
     * checks in doWork.
     */
    val primaryLanguageCode by lazy { workerParams.inputData.getString("primaryLanguageCode")!! }
    val targetLanguageCode by lazy { workerParams.inputData.getString("targetLanguageCode")!! }
    val downloadParams by lazy {
        LanguagePair(primaryLanguageCode, targetLanguageCode)
    }
    private val timeoutSettings by lazy {
        // Falls back to downloadTimeout, 20 minutes, when the request has no timeoutMillis.
        workerParams.inputData.getLong("timeoutMillis", downloadTimeout.inWholeMilliseconds).milliseconds
    }
    /**
     * Unlimited capacity, so sending to this channel never suspends the sender.
     */
    val progressStore by lazy { Channel<List<ContentKey>>(Channel.UNLIMITED) }

    override suspend fun doWork(): Result {
        if (primaryLanguageCode.isBlank()) return Result.failure()
        if (targetLanguageCode.isBlank()) return Result.failure()

        val time = System.nanoTime()

        // On timeout the download is cancelled and null is returned; doWork still runs the status
        // cleanup below and only then turns null into failure.
        val downloadResult = withTimeoutOrNull(timeoutSettings) {
            downloadAllContent(this@DownloadAllContentWorker)
        }

        // Nanoseconds divided by 1E06 gives rounded milliseconds. For example, 90,500,000,000 ns
        // becomes 90500 ms, which is logged as 90.5 s.
        val downloadDuration = round((System.nanoTime() - time) / 1E06)
        if (downloadResult != null) {
            Timber.d(
                "Took ${downloadDuration.toDuration(DurationUnit.MILLISECONDS).toDouble(DurationUnit.SECONDS)}" +
                    "[s] to download all content for target language '$targetLanguageCode'"
            )
        } else {
            Timber.w("Download All timed out after $timeoutSettings for target language '$targetLanguageCode'")
        }

        (appConfigModule as AnalyticsTracker).track(AnalyticsEvent(AnalyticsEventType.DownloadAll, emptyMap<String, Any>(), true))

        // Content that is neither available nor installed is marked as available again
        val notDownloadedOrInstalled = localContentRepository.getScenePairs(downloadParams.primaryLanguageCode, downloadParams.targetLanguageCode).filter {
            it.getStatus() != DownloadStatus.AVAILABLE && it.getStatus() != DownloadStatus.INSTALLED
        }
        // mapNotNull drops pairs for which createScene gives null, and the set removes duplicate
        // keys.
        val keysToMark = notDownloadedOrInstalled.mapNotNull { ContentKey.createScene(it.sceneId, it.primaryLanguageCode, it.targetLanguageCode) }.toSet()
        // The update runs only when there is something to mark.
        if (keysToMark.isNotEmpty()) localContentRepository.updateStatuses(keysToMark, DownloadStatus.AVAILABLE)

        val mediaNotDownloadedOrInstalled = mediaRepository.getDocumentPairs(downloadParams, null).filter {
            it.getStatus() != DownloadStatus.AVAILABLE && it.getStatus() != DownloadStatus.INSTALLED
        }
        val mediaKeysToMark = mediaNotDownloadedOrInstalled.mapNotNull { ContentKey.createDocument(it.documentId, it.primaryLanguageCode, it.targetLanguageCode, it.pictureBook) }.toSet()
        if (mediaKeysToMark.isNotEmpty()) mediaRepository.setStatuses(mediaKeysToMark, DownloadStatus.AVAILABLE)

        publicationRepository.checkAllKeys(downloadParams)

        // Progress is forced to 100 after both a finished download and a timeout.
        updateProgress(PROGRESS_MAX)
        return downloadResult ?: Result.failure()
    }

    // The job sets progressTotal to the number of items and reports each batch's installs here.
    suspend fun reportProgress(delta: Int) {
        // With progressTotal 40 and 10 installs so far, 10*100/40 gives 25. Integer division
        // truncates, so 13 installs give 32, not 32.5.
        progress += delta
        updateProgress(if (progressTotal > 0) progress * PROGRESS_MAX / progressTotal else 0)
    }

    suspend fun updateProgress(progressDelta: Int) {
        // Takes the percentage to show. Repeated values are dropped, so setProgress is called only
        // when the value changes.
        if (lastReportedProgress != progressDelta) {
            lastReportedProgress = progressDelta
            setProgress(workDataOf("progress" to progressDelta))
        }
    }

    companion object {

        val downloadTimeout = 20.toDuration(DurationUnit.MINUTES)
        /**
         * The same 20 minutes in milliseconds, 1,200,000, exposed as a plain field to Java
         * callers.
         */
        @JvmField val DEFAULT_TIMEOUT: Long = downloadTimeout.inWholeMilliseconds
        const val PROGRESS_MAX = 100

        val workScheduler: Lazy<WorkScheduler> = KoinJavaComponent.inject(WorkScheduler::class.java)
        val workerServiceKey: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)

        /** The unique-work name of the download-all request. */
        const val UNIQUE_WORK_NAME = "DownloadAllContentWork"

        /**
         * Enqueues the download of all content of [languagePair] (a request already queued or
         * running is kept) and suspends until that work has finished.
         */
        suspend fun downloadAllContent(languagePair: LanguagePair, timeout: kotlin.time.Duration) {
            // The input keys are the ones the worker reads back, and the timeout is passed in
            // milliseconds.
            val request = androidx.work.OneTimeWorkRequestBuilder<DownloadAllContentWorker>()
                .setInputData(
                    workDataOf(
                        "primaryLanguageCode" to languagePair.primaryLanguageCode,
                        "targetLanguageCode" to languagePair.targetLanguageCode,
                        "timeoutMillis" to timeout.inWholeMilliseconds,
                    )
                )
                .build()
            val workManager = workerServiceKey.value
            // With KEEP, an existing request under this name stays in place, and this new request,
            // with its language pair, is dropped.
            workManager.enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.KEEP, request).await()
            // Waits for whichever request holds the unique name, ours or the one already queued.
            workManager.getWorkInfosForUniqueWorkFlow(UNIQUE_WORK_NAME).first { infos -> infos.all { it.state.isFinished } }
        }
    }
}

/**
 * Combined status of a scene pair's two files, as the older model's ScenePairView.getStatus() gives it:
 * INSTALLED when both are, AVAILABLE when either is, otherwise the status declared earlier.
 */
private fun app.content2.ScenePairView.getStatus(): DownloadStatus = when {
    primaryFileStatus == DownloadStatus.INSTALLED && targetFileStatus == DownloadStatus.INSTALLED -> DownloadStatus.INSTALLED
    primaryFileStatus == DownloadStatus.AVAILABLE || targetFileStatus == DownloadStatus.AVAILABLE -> DownloadStatus.AVAILABLE
    else -> minOf(primaryFileStatus, targetFileStatus)
}
