/*
 * Checks whether the language's content can be downloaded now and routes the result into the view
 * model's event channel.
 */
package app.content.uninstall

import app.core.DownloadOutcome
import app.insets.FileSizeKt

class PriceStatusHandler(private val viewModel: DownloadViewModel, private val key: String) {

    suspend fun run() {
        val settings = viewModel.languageProvider.primaryFlow.value
        // The flow's current value is indexed by the target language code; a missing entry falls
        // back to FileSizeKt.zero as the size.
        val item = settings[key] as app.content2.LanguageItem?

        val simInfo = item?.availableSizeMBs ?: FileSizeKt.zero

        val stat = viewModel.contentLoader.checkDownload(simInfo)

        // Offline and unreachable outcomes emit their event and close the channel. CanDownload
        // starts the download at once in this coroutine. PromptUser leaves the channel open for
        // startSync or startDownloadAll.
        when (stat.fileDownloadOutcome) {
            DownloadOutcome.Disconnected -> {
                viewModel.sendEvent(DownloadUnavailableOffline)
                viewModel.cancelWork()
            }

            DownloadOutcome.ConnectedButDownloadHostIsUnreachable -> {
                viewModel.sendEvent(DownloadServerUnreachable)
                viewModel.cancelWork()
            }

            DownloadOutcome.CanDownload -> {
                viewModel.downloadAllContent()
            }

            DownloadOutcome.PromptUser -> {
                viewModel.sendEvent(WaitingOnUserConfirmation(simInfo))
            }
        }
    }
}
