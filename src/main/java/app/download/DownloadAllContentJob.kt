/*
 * Downloads and installs every available publication, media item and scene, and reports progress
 * along the way. It first collects the keys from three repositories and sums them into
 * progressTotal. It then queues the downloads and sends the keys in batches of five into the
 * worker's progressStore channel. Once the channel is closed, it drains it and passes each batch
 * to the installer that matches the batch's first key type. Any exception ends the run with a
 * failure result.
 */
package app.download

import timber.log.Timber
import androidx.work.ListenableWorker
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import app.downloads.ContentType
import org.jw.jwlanguage.global.task.DownloadAllContentWorker
import org.jw.jwlanguage.global.task.InstallDocumentWorker
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.jw.jwlanguage.global.task.InstallVideoWorker
import kotlin.time.Duration.Companion.seconds

/**
 * Acquires all possible content.
 *
 * This first calls the different repositories to get the available content matching the
 * current criteria. It then queues the requests with each repositories and starts them.
 *
 * It then lets the installers run to process the work
 */
internal suspend fun downloadAllContent(worker: DownloadAllContentWorker): ListenableWorker.Result {
    // The try covers every step, so any Exception from a repository, the channel or an installer
    // is logged and turned into Result.failure().
    return try {
        //
        // Gather all possible work
        //
        val availablePublications = worker.publicationRepository.getContentKeys(worker.downloadParams)
        val availableMedia = worker.mediaRepository.getAvailableContentKeys(worker.downloadParams)
        val availableContent = worker.localContentRepository.getAvailableSceneKeys(worker.primaryLanguageCode, worker.targetLanguageCode)
        // The total is the sum of all three lists; for example, 3 publications, 2 media and 0
        // scenes give a total of 5.
        worker.progressTotal = availablePublications.size + availableMedia.size + availableContent.size
        // With nothing to do, progress is reported as zero and the worker waits one second before
        // it returns success.
        if (worker.progressTotal < 1) {
            // No content was found to download
            worker.reportProgress(0)
            delay(1.seconds)
            return ListenableWorker.Result.success()
        }

        //
        // Queue the download work
        //
        if (availablePublications.isNotEmpty()) {
            // Publications go through startDownloads, while media and scenes go through
            // queueDownloads.
            worker.publicationRepository.startDownloads(availablePublications)
        }
        if (availableMedia.isNotEmpty()) {
            worker.mediaRepository.queueDownloads(availableMedia)
        }
        if (availableContent.isNotEmpty()) {
            worker.localContentRepository.queueDownloads(availableContent)
        }

        //
        // Mark everything as downloading before we get things moving.
        //
        worker.reportProgress(0)

        //
        // Queue up all the installations in batches
        //
        if (availableContent.isNotEmpty()) {
            // chunked(5) splits the keys into lists of at most five; for example, 12 scene keys
            // become batches of 5, 5 and 2. The lambda parameter shadows the outer list of the
            // same name.
            availableContent.chunked(5).forEach { availableContent ->
                worker.progressStore.send(availableContent)
            }
        }
        if (availableMedia.isNotEmpty()) {
            availableMedia.chunked(5).forEach { availableMedia ->
                worker.progressStore.send(availableMedia)
            }
        }
        // Publications are split by isVideoAvailable(), and the batches with video are sent before
        // the batches without.
        val supplementaryMedia = availablePublications.filter { it.isVideoAvailable() }
        if (supplementaryMedia.isNotEmpty()) {
            supplementaryMedia.chunked(5).forEach { supplementaryMedia ->
                worker.progressStore.send(supplementaryMedia)
            }
        }
        val dictionaryMedia = availablePublications.filter { !it.isVideoAvailable() }
        if (dictionaryMedia.isNotEmpty()) {
            dictionaryMedia.chunked(5).forEach { dictionaryMedia ->
                worker.progressStore.send(dictionaryMedia)
            }
        }
        // Closing the channel lets consumeEach below finish once the last batch has been taken.
        worker.progressStore.close()

        //
        // Install each batch and report its progress
        //
        worker.progressStore.consumeEach { contentKeys ->
            when (contentKeys.first().contentType) {
                // The branch is chosen by the first key's contentType only. Picture documents and
                // phrase documents both go to InstallDocumentWorker.
                ContentType.PictureDocument -> {
                    val results =
                        InstallDocumentWorker.installDocumentsBlocking(contentKeys.toSet())
                    // A null result is logged as a timeout and adds no progress. Otherwise only
                    // the true entries count; for example, [true, false, true] reports 2.
                    if (results != null) {
                        worker.reportProgress(results.count { it })
                    } else {
                        Timber.i("Timeout elapsed while waiting for ${contentKeys.size} picture documents")
                    }
                }

                ContentType.PhraseDocument -> {
                    val results =
                        InstallDocumentWorker.installDocumentsBlocking(contentKeys.toSet())
                    if (results != null) {
                        worker.reportProgress(results.count { it })
                    } else {
                        Timber.i("Timeout elapsed while waiting for ${contentKeys.size} phrase documents")
                    }
                }

                ContentType.Video -> {
                    val results =
                        InstallVideoWorker.installVideosBlocking(contentKeys.toSet())
                    if (results != null) {
                        worker.reportProgress(results.count { it })
                    } else {
                        Timber.i("Timeout elapsed while waiting for ${contentKeys.size} videos")
                    }
                }

                ContentType.Scene -> {
                    val results =
                        InstallSceneWorker.installScenesBlocking(contentKeys.toSet())
                    if (results != null) {
                        worker.reportProgress(results.count { it })
                    } else {
                        Timber.i("Timeout elapsed while waiting for ${contentKeys.size} scenes")
                    }
                }

                else -> Timber.i("Code missing for ContentType '${contentKeys.first().contentType}'")
            }

        }

        // Success is returned once every batch has been consumed, even if some batches timed out
        // or hit the else branch.
        ListenableWorker.Result.success()
    } catch (e: Exception) {
        Timber.e(e)
        return ListenableWorker.Result.failure()
    }
}
