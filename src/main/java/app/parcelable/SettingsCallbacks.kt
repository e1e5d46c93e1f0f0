package app.parcelable

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.content.uninstall.ContentUninstaller2
import app.content.uninstall.DownloadViewModel
import app.content.uninstall.UninstallAllCancelled
import app.content2.LanguageItem
import app.deck.ThemeOption
import app.media.AudioSpeed
import app.media.DownloadOverCellularLimit
import app.messages.ConfirmationModalMessage
import app.settings.AppResetter
import app.settings.ApplyLanguageContinuation
import app.settings.AudioSpeedGlobalContinuation
import app.settings.AudioSpeedGrammarContinuation
import app.settings.BackupRestoreHandler
import app.settings.CellularThresholdSaver
import app.settings.ContentDownloadStarter
import app.settings.ContentUpdateScheduler
import app.settings.LanguageSelectionLambdas
import app.settings.LanguageSyncStarter
import app.settings.LanguageViewModel
import app.settings.ReadySettingsState
import app.settings.RemoveLanguageContinuation
import app.settings.SetCellularSimulationContinuation
import app.settings.ShowAnalyticsContinuation
import app.settings.ShowRomanizationContinuation
import app.settings.UserThemeContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The settings screen's one-argument handlers on its LanguageViewModel (the live cases 12 to 24 of
 * app/pictures/EventDispatchFunction, which stays out): [case] picks the handler, as the settings callbacks in
 * UiHelpers number them. Setting writes run on the IO dispatcher.
 */
class SettingsHandler(private val viewModel: LanguageViewModel, private val case: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val vm = viewModel
        when (case) {
            // Download a language's content; ignored while a download is held.
            12 -> {
                val item = arg as LanguageItem
                if (vm.navigator3 == null) vm.viewModelScope.launch { ContentDownloadStarter(vm, item).start(this) }
            }
            // Delete (sync) a language's content; ignored while one runs.
            13 -> {
                val item = arg as LanguageItem
                if (vm.eventSender == null) vm.viewModelScope.launch { LanguageSyncStarter(vm, item).start(this) }
            }
            14 -> vm.viewModelScope.launch(Dispatchers.IO) { SetCellularSimulationContinuation(vm, arg as Boolean, null).invoke(this) }
            15 -> vm.viewModelScope.launch(Dispatchers.IO) { ShowAnalyticsContinuation(vm, arg as Boolean, null).invoke(this) }
            16 -> onConfirmed(arg as ConfirmationModalMessage, true)
            17 -> onConfirmed(arg as ConfirmationModalMessage, false)
            18 -> vm.viewModelScope.launch(Dispatchers.IO) { CellularThresholdSaver(vm, arg as DownloadOverCellularLimit).save() }
            19 -> vm.viewModelScope.launch(Dispatchers.IO) { UserThemeContinuation(vm, arg as ThemeOption, null).invoke(this) }
            20 -> vm.viewModelScope.launch(Dispatchers.IO) { AudioSpeedGlobalContinuation(vm, arg as AudioSpeed, null).invoke(this) }
            21 -> vm.viewModelScope.launch(Dispatchers.IO) { AudioSpeedGrammarContinuation(vm, arg as AudioSpeed, null).invoke(this) }
            22 -> vm.viewModelScope.launch(Dispatchers.IO) { ShowRomanizationContinuation(vm, arg as Boolean, null).invoke(this) }
            23 -> vm.viewModelScope.launch { ApplyLanguageContinuation(vm, arg as LanguageItem, null).invoke(this) }
            24 -> vm.viewModelScope.launch { RemoveLanguageContinuation(vm, arg as LanguageItem, null).invoke(this) }
        }
    }

    /** A confirmation dialog's answer: the dialog is closed first, then its message id picks the action. */
    private fun onConfirmed(message: ConfirmationModalMessage, positive: Boolean) {
        val vm = viewModel
        vm.updateState { it.hideModalMessage() }
        when (message.messageId) {
            "ConfirmDeleteAllContent" -> {
                val uninstaller = vm.eventSender as ContentUninstaller2? ?: return
                val scope = uninstaller.coroutineScope ?: throw UninitializedPropertyAccessException("coroutineScope")
                if (positive) scope.launch { uninstaller.uninstallAll() }
                else scope.launch { uninstaller.postEvent(UninstallAllCancelled) }
            }
            "ConfirmDownloadAllContentOverCellular" -> {
                val downloads = vm.navigator3 as DownloadViewModel? ?: return
                if (positive) downloads.startDownloadAll() else downloads.startSync()
            }
            "ConfirmEraseContentAndReinstallApp" ->
                if (positive) vm.viewModelScope.launch(Dispatchers.IO) { AppResetter(vm).reset() }
            "ConfirmUpdateToLatestAppVersionInGooglePlay" -> if (positive) {
                val context = KoinJavaComponent.get<Context>(Context::class.java)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            // "ConfirmRunContentUpdatesAfterRestore": nothing to run here.
        }
    }
}

/**
 * The settings screen's no-argument actions on its LanguageViewModel (the live cases 5 to 7 of
 * app/parcelable/FocusActionTask, which stays out): 5 creates a backup, 6 checks for content updates, 7 asks to
 * erase all app content.
 */
@Suppress("UNCHECKED_CAST")
class SettingsAction(private val viewModel: LanguageViewModel, private val case: Int) : () -> Unit {
    override fun invoke() {
        val vm = viewModel
        when (case) {
            // BackupRestoreHandler.restore writes the backup file (on the IO dispatcher).
            5 -> vm.viewModelScope.launch { BackupRestoreHandler(vm).restore() }
            // Enqueues the one-off content update check.
            6 -> vm.viewModelScope.launch(Dispatchers.IO, block = ContentUpdateScheduler(2, null) as Any as suspend CoroutineScope.() -> Unit)
            7 -> vm.updateState(LanguageSelectionLambdas.CONFIRM_ERASE_DIALOG as Any as (ReadySettingsState) -> ReadySettingsState)
        }
    }
}
