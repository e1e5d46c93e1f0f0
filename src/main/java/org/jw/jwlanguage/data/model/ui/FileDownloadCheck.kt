/*
 * Pairs a download size in megabytes with the network's verdict on whether that download may go
 * ahead, and uses it to start downloading all content for one target language. The create
 * overloads get the verdict from App.networkInfo.canDownload. downloadAllContentFor looks up the
 * language's content size on an IO thread and turns any failure into a zero-size check. It drops
 * checks that are not valid, then on the main thread starts the download, asks about cellular
 * data, or reports no connection. The returned Disposable lets the caller cancel the pending
 * lookup.
 */
package org.jw.jwlanguage.data.model.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.canDownload
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.CellularDataTaskListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.ui.DownloadAllContentUiTask
import org.jw.jwlanguage.view.dialog.AskUserAboutDownloadingOverCellularDialogFragment
import org.jw.mobile.android.core.network.DownloadRequestStatus
import org.jw.mobile.android.core.showDialogFragment

data class FileDownloadCheck(
    val downloadSizeMBs: BigDecimal,
    val downloadRequestStatus: DownloadRequestStatus,
)
{
    /**
     * True only for a strictly positive size, so zero or negative sizes, including error checks,
     * are filtered out before any download branch runs.
     */
    val isValid = downloadSizeMBs > BigDecimal.ZERO

    companion object
    {
        fun create(downloadSizeMBs: BigDecimal) : FileDownloadCheck {
            return FileDownloadCheck(downloadSizeMBs, App.networkInfo.canDownload(downloadSizeMBs))
        }

        fun create(downloadSizeMBs: Int) : FileDownloadCheck {
            return create(downloadSizeMBs.toBigDecimal())
        }

        // A zero size makes isValid false, so this check never reaches the download branches; it
        // is built when the chain is assembled, before the size lookup runs.
        fun createForErrorCondition() : FileDownloadCheck {
            return FileDownloadCheck.create(BigDecimal.ZERO)
        }

        fun downloadAllContentFor(targetLanguageCode: String, analyticsService: JWLAnalyticsService, onNotConnectedFunction: () -> Unit = {},  onPreDownloadFunction: () -> Unit = {}) : Disposable
        {
            return Single
                .fromCallable { create(RepositoryFactory.languageRepository.getLanguageContentSize(targetLanguageCode).availableSizeMBsPracticalValue) }
                .onErrorReturnItem(createForErrorCondition())
                // Nothing to do when there is no content to download
                .filter { it.isValid }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { fileDownloadCheck ->
                    when (fileDownloadCheck.downloadRequestStatus)
                    {
                        // The pre-download callback runs first, then the task starts with the
                        // primary and target language codes, then the download-all event is
                        // recorded.
                        DownloadRequestStatus.CanDownload -> {
                            onPreDownloadFunction()
                            DownloadAllContentUiTask.execute(LanguageState.getPrimaryLanguageCode(), targetLanguageCode)
                            analyticsService.record(analyticsService.createEventForDownloadAll())
                        }
                        DownloadRequestStatus.PromptUser -> {
                            // The listener repeats the CanDownload steps and is registered before
                            // the dialog is scheduled, so it is already in place when the mediator
                            // delivers the callback.
                            MessageMediatorFactory.forCellularDataTaskCallbacks().registerListener(CellularDataTaskListener {
                                onPreDownloadFunction()
                                DownloadAllContentUiTask.execute(LanguageState.getPrimaryLanguageCode(), targetLanguageCode)
                                analyticsService.record(analyticsService.createEventForDownloadAll())
                            })

                            // The prompt is shown only when a current activity exists;
                            // scheduleDirect posts it to a later main-thread turn rather than
                            // showing it inside this callback.
                            App.currentActivity?.apply {
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    this@apply.showDialogFragment(
                                        AskUserAboutDownloadingOverCellularDialogFragment.create(fileDownloadCheck.downloadSizeMBs),
                                        "AskUserAboutDownloadingOverCellularDialogFragment"
                                    )
                                }
                            }
                        }
                        // Only the caller's not-connected callback runs; nothing is downloaded or
                        // recorded.
                        DownloadRequestStatus.Disconnected -> {
                            onNotConnectedFunction()
                        }
                    }
                }
        }
    }
}
