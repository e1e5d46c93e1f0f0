/*
 * Deletes a batch of documents, scenes and video languages with DeleteBulkContentTask, running it
 * through the main activity's doBackgroundWorkWhileBlocking helper. The resulting disposable is
 * passed to disposeOnDestroy. Nothing runs when all three lists are null or empty, or when there
 * is no main activity.
 */
package org.jw.jwlanguage.task.ui

import timber.log.Timber

import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.publication.VideoLanguage
import org.jw.jwlanguage.doBackgroundWorkWhileBlocking
import org.jw.jwlanguage.task.content.DeleteBulkContentTask

class DeleteBulkContentUiTask() {
    companion object {
        @JvmStatic
        fun execute(documentPairViews: MutableList<DocumentPairView>?,
                    scenePairViews: MutableList<ScenePairView>?,
                    videoLanguages: MutableList<VideoLanguage>?,
                    analyticsService: JWLAnalyticsService) {
            // Null lists count as zero; for example, null documents, two scenes and null videos
            // give 2.
            val itemCount = (documentPairViews?.size ?: 0) +
                    (scenePairViews?.size ?: 0) +
                    (videoLanguages?.size ?: 0)

            // With no items at all, the task and the main activity are never touched.
            if (itemCount < 1) {
                return
            }

            (App.currentMainActivity ?: return).let { mainActivity ->
                mainActivity.disposeOnDestroy(
                        mainActivity.doBackgroundWorkWhileBlocking({
                            try {
                                // The task's Boolean result becomes the result of the background
                                // work.
                                return@doBackgroundWorkWhileBlocking DeleteBulkContentTask.create(
                                        documentPairViews,
                                        scenePairViews,
                                        videoLanguages,
                                        analyticsService).call()
                            } catch (exception: Exception) {
                                // An exception is logged and reported as false instead of
                                // propagating out of the background work.
                                Timber.e(exception)
                                return@doBackgroundWorkWhileBlocking false
                            }
                        }))
            }
        }
    }
}
