/*
 * Installs pending content updates from the UI and runs the follow-up work for success or failure.
 * execute can show a modal progress dialog with the orientation locked. installContentUpdates
 * starts an intent task, waits on an io thread until it finishes, and runs
 * onContentUpdatesSucceeded or onContentUpdatesFailed before emitting the outcome. The main-thread
 * subscriber reacts only when the dialog was shown: it relaunches the main activity after success
 * or refreshes the update indicator after failure. Both post-processing paths publish a
 * ContentState value and then return it to IDLE.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.dismissModalProgressDialog
import org.jw.jwlanguage.showModalProgressDialog
import org.jw.jwlanguage.task.TaskExecutor
import org.jw.jwlanguage.task.TaskPriority
import org.jw.jwlanguage.task.content.CleanUpDeletedDocumentsTask
import org.jw.jwlanguage.task.content.CleanUpDeletedElementsTask
import org.jw.jwlanguage.task.content.CleanUpDeletedScenesTask
import org.jw.jwlanguage.task.content.CleanUpDuplicateCmsFilesTask
import org.jw.jwlanguage.task.content.DownloadPicturesTask
import org.jw.jwlanguage.task.content.DownloadSceneImagesTask
import org.jw.jwlanguage.task.content.UpdateCarouselFeaturedItemsTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.Conductor
import org.jw.mobile.android.core.lockCurrentOrientation
import org.jw.mobile.android.core.unlockOrientation
import timber.log.Timber

@ExperimentalSerializationApi
class InstallContentUpdatesUiTask {
    companion object {
        /**
         * showDialog controls all visible feedback. When it is false, the update and its
         * post-processing still run, but the result is dropped without touching the activity.
         */
        @JvmStatic
        fun execute(showDialog: Boolean) {
            val currentMainActivity = App.currentMainActivity
            if (currentMainActivity == null) {
                return
            }

            currentMainActivity.disposeOnDestroy(
                installContentUpdates()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // doOnSubscribe runs on the subscribing thread, so the orientation lock
                        // and dialog are posted to the main thread. Without the dialog, the
                        // activity is left unchanged.
                        if (showDialog) {
                            AndroidSchedulers.mainThread().scheduleDirect {
                                currentMainActivity.lockCurrentOrientation()
                                currentMainActivity.showModalProgressDialog()
                            }
                        }
                    }
                    .subscribe { contentUpdatesSucceeded ->
                        if (!showDialog) {
                            return@subscribe
                        }

                        // The dialog and orientation lock are released before the branch, so both
                        // are freed after success and failure alike.
                        currentMainActivity.dismissModalProgressDialog()
                        currentMainActivity.unlockOrientation()
                        if (contentUpdatesSucceeded) {
                            Conductor.relaunchMainActivity()
                        } else {
                            currentMainActivity.refreshContentUpdateIndicator()
                        }
                    }
            )
            return
        }

        // PRIVATE METHODS

        private fun installContentUpdates(): Single<Boolean> {
            // The post-processing runs inside the callable on the io thread, so the dialog stays
            // up until cleanup finishes. onErrorReturnItem turns any exception into false. An
            // exception thrown before either handler runs means no ContentState value is
            // published.
            return Single
                .fromCallable {
                    val start = System.currentTimeMillis()
                    val taskId: Int = DataManagerFactory.intentTaskManager.installContentUpdates()
                    // A task id of 0 or less means no task was started, so the update counts as
                    // failed without waiting. Otherwise success is whatever
                    // waitForIntentTaskToFinish returns for that id.
                    val success: Boolean =
                        if (taskId > 0) {
                            AppUtils.waitForIntentTaskToFinish(taskId, 60, 2)
                        } else {
                            false
                        }
                    if (success) {
                        onContentUpdatesSucceeded()
                    } else {
                        onContentUpdatesFailed()
                    }
                    // The logged time covers both the wait and the post-processing, since it is
                    // measured after the handler returns.
                    Timber.i("Took ${System.currentTimeMillis() - start}[ms] for content updates task $taskId to finish");
                    return@fromCallable success
                }
                .onErrorReturnItem(false)
        }

        /**
         * Each cleanup task sits in its own try, so one failing step doesn't stop the rest. The
         * version bump, preference writes and cache clear are not wrapped, so an exception from
         * them ends this method, and the emitted result becomes false.
         */
        private fun onContentUpdatesSucceeded() {
            Timber.d("Starting post-process work for a successful content update...")

            // increment content version on a successful update
            val latestManifestVersion: CmsManifestVersion? = DataManagerFactory.manifestManager.getManifest()?.getMergedVersion()
            // Without a merged manifest version the content version stays unchanged. The error is
            // logged with a new exception for its stack trace, and processing continues.
            if (latestManifestVersion != null) {
                DataManagerFactory.manifestManager.incrementContentVersion(latestManifestVersion.versionNumber)
            } else {
                Timber.e(RuntimeException("Could not obtain the latest manifest version for updating the global content version!"))
            }

            // Both update preferences are reset to false and 0, so the pending update's cellular
            // choice and size no longer apply.
            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.CONTENT_UPDATE_DOWNLOAD_OVER_CELLULAR, false)
            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.CONTENT_UPDATE_SIZE, Integer.valueOf(0))
            DataManagerFactory.cacheManager.pendingFileUpdateCache.clear()

            try {
                CleanUpDuplicateCmsFilesTask().call()
            } catch (ex: Exception) {
                Timber.e(ex)
            }

            // Each deleted-id set is copied with toMutableSet before it is passed to its task, so
            // the clear below empties only the shared App set. The set is cleared even when the
            // cleanup task throws.
            if (App.contentUpdateDeletedElementIds.isNotEmpty()) {
                try {
                    CleanUpDeletedElementsTask.create(App.contentUpdateDeletedElementIds.toMutableSet()).call()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
                App.contentUpdateDeletedElementIds.clear()
            }
            if (App.contentUpdateDeletedDocumentIds.isNotEmpty()) {
                try {
                    CleanUpDeletedDocumentsTask.create(App.contentUpdateDeletedDocumentIds.toMutableSet()).call()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
                App.contentUpdateDeletedDocumentIds.clear()
            }
            if (App.contentUpdateDeletedSceneIds.isNotEmpty()) {
                try {
                    CleanUpDeletedScenesTask.create(App.contentUpdateDeletedSceneIds.toMutableSet()).call()
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
                App.contentUpdateDeletedSceneIds.clear()
            }

            TaskExecutor.fireAndForget(DownloadSceneImagesTask.create(), TaskPriority.IMMEDIATE)
            TaskExecutor.fireAndForget(DownloadPicturesTask.create(), TaskPriority.IMMEDIATE)

            // The search rebuild is scheduled on its own io thread and not awaited, so it may
            // still be running when the result is emitted.
            Schedulers.io().scheduleDirect {
                DataManagerFactory.searchManager.rebuildSearchContent()
            }

            // Publish the installed state and refresh the carousel featured items
            ContentState.setCurrentState(ContentUpdateState.UPDATES_INSTALLED)
            // UPDATES_INSTALLED stays current only while the carousel task runs. IDLE follows even
            // if that task throws, because its exception is caught.
            try {
                UpdateCarouselFeaturedItemsTask.create().call()
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            ContentState.setCurrentState(ContentUpdateState.IDLE)
        }

        private fun onContentUpdatesFailed() {
            Timber.d("Resetting state for a failed content update...")
            // UPDATES_FAILED is replaced by IDLE at once, so it is only a momentary value of the
            // current state.
            ContentState.setCurrentState(ContentUpdateState.UPDATES_FAILED)
            ContentState.setCurrentState(ContentUpdateState.IDLE)
        }
    }
}
