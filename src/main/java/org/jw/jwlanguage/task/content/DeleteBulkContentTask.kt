/*
 * Deletes scenes, documents and videos in bulk by handing each group to the intent task manager.
 * It records an analytics event for each deleted document and for each labelled video. It then
 * polls the repositories once per second until nothing is still installed or a deadline passes.
 * The deadline allows 5 seconds per item. call returns true whether or not the wait ended before
 * the deadline.
 */
package org.jw.jwlanguage.task.content

import java.util.concurrent.Callable
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.publication.VideoLanguage
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

class DeleteBulkContentTask private constructor(
    private val documentPairViews: List<DocumentPairView>,
    private val scenePairViews: List<ScenePairView>,
    private val videoLanguages: List<VideoLanguage>,
    private val analyticsService: JWLAnalyticsService
) : Callable<Boolean> {

    companion object {

        fun create(documentPairViews: List<DocumentPairView>? = null,
                   scenePairViews: List<ScenePairView>? = null,
                   videoLanguages: List<VideoLanguage>? = null,
                   analyticsService: JWLAnalyticsService): DeleteBulkContentTask {
            // Omitted or null lists become empty lists, so call treats a missing category as
            // nothing to delete.
            return DeleteBulkContentTask(documentPairViews.orEmpty(), scenePairViews.orEmpty(), videoLanguages.orEmpty(), analyticsService)
        }
    }

    override fun call(): Boolean {
        val itemCount = documentPairViews.size + scenePairViews.size + videoLanguages.size
        // With 2 documents, 1 scene and 3 videos there are 6 items, so the deadline is 30,000 ms
        // after the start. With no items, keepWaiting is false at once and the loop never runs.
        val maxTimeout = System.currentTimeMillis() + itemCount * 5L * 1000

        // uninstall all the scenes (if any)
        if (scenePairViews.isNotEmpty()) {
            // Completion is not assumed here; the polling loop below checks the repositories
            // afterwards.
            DataManagerFactory.intentTaskManager.uninstallScenes(scenePairViews)
        }

        // uninstall any documents (if any)
        if (this@DeleteBulkContentTask.documentPairViews.isNotEmpty()) {
            // Documents whose documentId is null are still uninstalled but get no analytics event,
            // because mapNotNull drops them.
            DataManagerFactory.intentTaskManager.uninstallDocuments(this@DeleteBulkContentTask.documentPairViews)

            // record this uninstall action
            this@DeleteBulkContentTask.documentPairViews
                .mapNotNull { it.documentId }
                .forEach { analyticsService.record(analyticsService.createEventForDocumentDeleted(it)) }
        }

        // uninstall any videos and also record an event for each video with a label
        for (videoLanguage in videoLanguages) {
            DataManagerFactory.intentTaskManager.uninstallVideo(videoLanguage)
            // Each video is uninstalled even when its CmsFile is missing; the lookup only decides
            // whether an event is recorded, and a null or blank label skips the event too.
            val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(videoLanguage.selectedCmsFileId) ?: continue
            val label = cmsFile.label
            if (!label.isNullOrBlank()) {
                analyticsService.record(analyticsService.createEventForVideoDeleted(videoLanguage.videoId, label))
            }
        }

        // wait for bulk uninstall actions to complete
        while (keepWaiting() && System.currentTimeMillis() < maxTimeout) {
            // Each pass re-queries every repository through keepWaiting, and the loop ends when
            // nothing is still installed or the deadline passes.
            AppUtils.wait(1000)
        }

        // Returns true even if content was still installed when the deadline passed.
        return true
    }

    /**
     * Returns true while any of the content is still installed.
     */
    private fun keepWaiting(): Boolean {
        // make sure all videos are gone
        if (videoLanguages.any { RepositoryFactory.videoRepository.isVideoInstalled(it.videoId, it.languageCode) }) {
            // Categories are checked in the order videos, scenes, documents, and the first
            // category with remaining content ends the check.
            Timber.d("Still waiting for videos...")
            return true
        }

        // make sure all scenes are gone
        if (scenePairViews.any { FileStatus.INSTALLED == RepositoryFactory.sceneRepository.getSceneFileStatus(it.sceneId, it.primaryLanguageCode, it.targetLanguageCode) }) {
            // A scene or document holds the wait only while its status is exactly INSTALLED; any
            // other status counts as gone.
            Timber.d("Still waiting for scenes...")
            return true
        }

        // make sure all documents are gone
        if (documentPairViews.any { FileStatus.INSTALLED == RepositoryFactory.documentRepository.getDocumentFileStatus(it.documentId, it.primaryLanguageCode, it.targetLanguageCode) }) {
            Timber.d("Still waiting for documents...")
            return true
        }

        // Reached only when no video is installed and no scene or document is INSTALLED, which
        // includes the case where all three lists are empty.
        return false
    }

}
