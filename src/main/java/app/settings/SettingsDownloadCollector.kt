package app.settings

import app.content.uninstall.DownloadConfirmed
import app.content.uninstall.DownloadFinished
import app.content.uninstall.DownloadIdle
import app.content.uninstall.DownloadNeedsSettings
import app.content.uninstall.DownloadServerUnreachable
import app.content.uninstall.DownloadUnavailableOffline
import app.content.uninstall.WaitingOnUserConfirmation
import app.messages.ConfirmationMessageFactory
import app.messages.SnackbarModalMessage
import app.messages.SnackbarModalMessageFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the download-all events of DownloadViewModel (started by ContentDownloadStarter) into the
 * settings screen's state, as DownloadEventCollector does for the words-and-phrases screen: offline,
 * unreachable and needs-settings show a snackbar and end the run, a cellular download asks for
 * confirmation ("ConfirmDownloadAllContentOverCellular"), and the blocking overlay is shown from
 * confirmation until the download finishes. Nothing changes while no ready state is shown, except
 * that an ended run always clears the view model's download source.
 */
class SettingsDownloadCollector(private val viewModel: LanguageViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DownloadIdle) return
        val state = viewModel.cachedState
        val updated: ReadySettingsState? = when (value) {
            is DownloadUnavailableOffline ->
                state?.showModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(state.primaryLanguageLocalizedStrings))
            is DownloadServerUnreachable ->
                state?.showModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(state.primaryLanguageLocalizedStrings))
            is DownloadNeedsSettings ->
                state?.showModalMessage(SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, state.primaryLanguageLocalizedStrings))
            is WaitingOnUserConfirmation ->
                state?.showModalMessage(ConfirmationMessageFactory.createDownloadOverCellularMessage(state.primaryLanguageLocalizedStrings, value.downloadSizeMBs, "ConfirmDownloadAllContentOverCellular"))
            is DownloadConfirmed -> state?.hideModalMessage()?.withBlockingOverlayOverContent(true)
            is DownloadFinished -> state?.withBlockingOverlayOverContent(false)
            else -> null
        }
        if (updated != null) viewModel.getEventFlow().update { updated }
        if (value is DownloadUnavailableOffline || value is DownloadServerUnreachable || value is DownloadNeedsSettings || value is DownloadFinished) {
            viewModel.eventSender = null
        }
    }
}
