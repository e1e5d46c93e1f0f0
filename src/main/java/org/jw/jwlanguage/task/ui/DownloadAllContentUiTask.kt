/*
 * Starts installing all content for a primary and target language pair from the UI, then watches
 * the queued document installs and retries stalled ones. execute checks both codes, the network
 * and a current main activity. It then runs installAllContent on an io thread while the activity
 * shows a modal progress dialog with its orientation locked. The result pairs the enqueued items
 * with the connection state at the end of the run. The main-thread subscriber either reports no
 * internet or passes the items to retryStalledDocumentsAfterTimeout, which polls on its own
 * background chain.
 */
package org.jw.jwlanguage.task.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.App
import org.jw.jwlanguage.activity.MainActivity
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.EnqueuedContentToDownload
import org.jw.jwlanguage.data.model.user.IntentTaskStatus
import org.jw.jwlanguage.dismissModalProgressDialog
import org.jw.jwlanguage.showModalProgressDialog
import org.jw.jwlanguage.task.content.RetryStalledScenesAndDocumentsTask
import org.jw.jwlanguage.util.SnackbarUtil
import org.jw.mobile.android.core.lockCurrentOrientation
import org.jw.mobile.android.core.unlockOrientation
import timber.log.Timber

class DownloadAllContentUiTask {
    companion object {
        @JvmStatic
        fun execute(primaryLanguageCode: String?, targetLanguageCode: String?) {
            // A null or blank code ends the call silently, with nothing shown to the user.
            if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
                return
            }
            // The snackbar is posted through the main-thread scheduler, so it runs on the UI
            // thread whichever thread called execute.
            if (!App.networkInfo.isConnected) {
                AndroidSchedulers.mainThread().scheduleDirect { SnackbarUtil.showSnackbarNoInternet() }
                return
            }

            // The activity is read once, so the dialog, the orientation lock and the subscription
            // all refer to the same instance. With no activity there is nowhere to show progress,
            // so nothing runs.
            val currentMainActivity : MainActivity? = App.currentMainActivity
            if (currentMainActivity == null) {
                return
            }
            currentMainActivity.disposeOnDestroy(
                installAllContent(primaryLanguageCode, targetLanguageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // doOnSubscribe runs on the subscribing thread, so the UI changes are
                        // posted to the main thread, and the orientation lock keeps the screen
                        // from rotating while the dialog is up.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            currentMainActivity.lockCurrentOrientation()
                            currentMainActivity.closeDrawer()
                            currentMainActivity.showModalProgressDialog()
                        }
                    }
                    .subscribe { result ->
                        currentMainActivity.dismissModalProgressDialog()
                        // The dialog and orientation are released before any branch, so neither
                        // stays held after the early return below.
                        currentMainActivity.unlockOrientation()

                        // Enqueued items cannot be processed while there is no connection
                        val (enqueuedContentToDownload: EnqueuedContentToDownload, connected: Boolean) = result
                        // For example, 8 items enqueued with the connection lost during the run
                        // gives (8, false), and only the snackbar is shown. 0 items with no
                        // connection falls through to the retry watcher.
                        if (enqueuedContentToDownload.nbrItemsEnqueued > 0 && !connected) {
                            SnackbarUtil.showSnackbarNoInternet()
                            return@subscribe
                        }

                        // Once only a few documents remain uninstalled, retry the stalled ones
                        retryStalledDocumentsAfterTimeout(enqueuedContentToDownload)
                    }
            )
        }

        /**
         * Queues the installation through the intent task manager on the subscribing io thread and
         * emits a pair in every path instead of failing.
         */
        private fun installAllContent(
            primaryLanguageCode: String,
            targetLanguageCode: String
        ): Single<Pair<EnqueuedContentToDownload, Boolean>> {
            // The fallback pair given to onErrorReturnItem is built when this method runs, so its
            // connection flag reflects the state at assembly, not at the time of an error.
            return Single
                .fromCallable {
                    // The pair starts with an empty item set, so a skipped or failed install still
                    // yields a pair with nothing enqueued.
                    var queuedUpItems = EnqueuedContentToDownload()

                    // The connection is checked again because it can drop between execute's check
                    // and this background run. If it has dropped, nothing is queued.
                    if (App.networkInfo.isConnected) {
                        val start = System.currentTimeMillis()
                        try {
                            queuedUpItems = DataManagerFactory.intentTaskManager.installAllContent(primaryLanguageCode, targetLanguageCode)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            // On failure the empty item set goes out with the current connection
                            // flag, so the subscriber takes the snackbar or retry path rather than
                            // an error path.
                            return@fromCallable Pair(queuedUpItems, App.networkInfo.isConnected)
                        }
                        try {
                            Timber.d("Took ${System.currentTimeMillis() - start}[ms] to queue up installation of all available content")
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            return@fromCallable Pair(queuedUpItems, App.networkInfo.isConnected)
                        }
                    }

                    // The connection state lets the caller report a lost connection
                    return@fromCallable Pair(queuedUpItems, App.networkInfo.isConnected)
                }
                .onErrorReturnItem(
                    Pair(EnqueuedContentToDownload(), App.networkInfo.isConnected)
                )
        }

        /**
         * Polls every 5 seconds until fewer than 5 of the enqueued document tasks are incomplete,
         * waits 20 more seconds, then runs the stalled scenes and documents retry task.
         */
        private fun retryStalledDocumentsAfterTimeout(
            enqueuedContentToDownload: EnqueuedContentToDownload
        ) {
            val timeout: Long = 5
            val minItemsToProceed = 5

            Observable
                .interval(timeout, TimeUnit.SECONDS, Schedulers.io())
                .map {
                    // Only statuses present in the returned map are counted. Example: 30 tasks
                    // with 27 COMPLETED gives 3, which passes the filter, while 5 incomplete does
                    // not. With no document task ids the count is 0, so the retry starts about 25
                    // seconds after this call.
                    DataManagerFactory.intentTaskManager.getTaskStatuses(enqueuedContentToDownload.documentIntentTaskIds)
                        .values
                        .count { status -> status !== IntentTaskStatus.COMPLETED }
                }
                .filter { count ->
                    val shouldProceed = count < minItemsToProceed
                    if (shouldProceed) {
                        Timber.d("$count documents are not yet installed, which is below the threshold of $minItemsToProceed uninstalled documents")
                    }
                    // Only the first count under the threshold gets through, and take(1) then
                    // stops the interval, so the retry task runs at most once per call.
                    shouldProceed
                }
                .take(1)
                .delay(20, TimeUnit.SECONDS, Schedulers.io())
                .flatMap {
                    // The retry task's call runs on an io thread, and its result is discarded by
                    // the empty subscribe.
                    Single.fromCallable { RetryStalledScenesAndDocumentsTask.create().call() }
                        .toObservable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
        }

    }
}
