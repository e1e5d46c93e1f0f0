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

import app.downloads.LanguagePair
import app.download.downloadAllContent
import org.jw.jwlanguage.data.model.ContentKey

import kotlin.math.round

import model.DownloadStatus

import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker

import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

import repository.LocalContentRepository
import app.content3.MediaRepository
import repository.PublicationRepository

import scheduling.WorkScheduler

import timber.log.Timber

import util.Utils

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DownloadAllContentWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    var progressTotal = 0
    private var progress = 0
    private var lastReportedProgress: Int? = null

    val localContentRepository: LocalContentRepository by inject()
    val mediaRepository: MediaRepository by inject()
    val publicationRepository: PublicationRepository by inject()

    val primaryLanguageCode by lazy { workerParams.inputData.getString("primaryLanguageCode")!! }
    val targetLanguageCode by lazy { workerParams.inputData.getString("targetLanguageCode")!! }
    val downloadParams by lazy {
        LanguagePair(primaryLanguageCode, targetLanguageCode)
    }
    private val timeoutSettings by lazy {
        workerParams.inputData.getLong("timeoutMillis", downloadTimeout.inWholeMilliseconds).milliseconds
    }
    val progressStore by lazy { Channel<List<ContentKey>>(Channel.UNLIMITED) }

    override suspend fun doWork(): Result {
        if (primaryLanguageCode.isBlank()) return Result.failure()
        if (targetLanguageCode.isBlank()) return Result.failure()

        val time = System.nanoTime()

        val downloadResult = withTimeoutOrNull(timeoutSettings) {
            downloadAllContent(this@DownloadAllContentWorker)
        }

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
        val notDownloadedOrInstalled = localContentRepository.getContent(downloadParams.primaryLanguageCode, downloadParams.targetLanguageCode).filter {
            it.status != DownloadStatus.AVAILABLE && it.status != DownloadStatus.INSTALLED
        }
        val keysToMark = notDownloadedOrInstalled.mapNotNull { it.contentKey() }.toSet()
        if (keysToMark.isNotEmpty()) localContentRepository.updateStatus(keysToMark, DownloadStatus.AVAILABLE)

        val mediaNotDownloadedOrInstalled = Utils.mediaDao().getMedia(downloadParams.primaryLanguageCode, downloadParams.targetLanguageCode).filter {
            it.status != DownloadStatus.AVAILABLE && it.status != DownloadStatus.INSTALLED
        }
        val mediaKeysToMark = mediaNotDownloadedOrInstalled.mapNotNull { it.contentKey() }.toSet()
        if (mediaKeysToMark.isNotEmpty()) mediaRepository.updateStatus(mediaKeysToMark, DownloadStatus.AVAILABLE)

        publicationRepository.updateContent(downloadParams)

        updateProgress(PROGRESS_MAX)
        return downloadResult ?: Result.failure()
    }

    // The job sets progressTotal to the number of items and reports each batch's installs here.
    suspend fun reportProgress(delta: Int) {
        progress += delta
        updateProgress(Utils.percentage(progress, progressTotal))
    }

    suspend fun updateProgress(progressDelta: Int) {
        if (lastReportedProgress != progressDelta) {
            lastReportedProgress = progressDelta
            setProgress(workDataOf("progress" to progressDelta))
        }
    }

    companion object {

        val downloadTimeout = 20.toDuration(DurationUnit.MINUTES)
        const val PROGRESS_MAX = 100

        val workScheduler: Lazy<WorkScheduler> = KoinJavaComponent.inject(WorkScheduler::class.java)
        val workerServiceKey: Lazy<WorkManager> = KoinJavaComponent.inject(WorkManager::class.java)
    }
}
