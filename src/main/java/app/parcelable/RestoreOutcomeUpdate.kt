package app.parcelable

import app.backup.RestoreSuccess
import app.elbenix.ContentUpdateManager
import app.messages.ConfirmationModalMessage
import app.messages.SnackbarModalMessage
import app.settings.LanguageViewModel
import app.settings.ReadySettingsState
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.koin.java.KoinJavaComponent

/**
 * The settings state after a successful backup restore (the live branch 7 of SwitchingLambda, which stays out).
 * When phrases were skipped because the backup is from newer content and a content update is waiting for the
 * user, it asks to run the update now (the restore result is kept on the view model for the answer); otherwise a
 * snackbar reports the outcome. Both paths clear the blocking overlay. RestoreBackupContinuation passes it to
 * LanguageViewModel.updateState.
 */
class RestoreOutcomeUpdate(
    private val restoreResult: RestoreSuccess,
    private val viewModel: LanguageViewModel,
) : (ReadySettingsState) -> ReadySettingsState {

    override fun invoke(readySettings: ReadySettingsState): ReadySettingsState {
        val outcome = restoreResult.restoredDecksOutcome
        val strings = readySettings.primaryLanguageLocalizedStrings
        val skipped = outcome.nbrPhrasesSkipped
        var msg: String? = null
        if (skipped > 0) {
            val updates = KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java)
            val installed = updates.getContentVersion()
            if (!installed.isNullOrBlank() && compareVersions(outcome.backupFileContentVersion, installed) > 0 &&
                updates.getUpdateState() == ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL
            ) {
                msg = if (skipped == 1) strings.getLocalizedString(AppStringKey.BACKUP_RESTORE_PHRASES_SKIPPED_SINGULAR)
                else strings.getLocalizedString(AppStringKey.BACKUP_RESTORE_PHRASES_SKIPPED_PLURAL).replace("{0}", skipped.toString())
            }
        }
        if (msg != null) {
            // Kept so that it is still there after the user answers the dialog (LanguageViewModel has no field
            // for it, so it is kept here, one per process like the view model).
            pendingRestoreSuccess = restoreResult
            val message = ConfirmationModalMessage(
                msg, "ConfirmRunContentUpdatesAfterRestore", null,
                strings.getLocalizedString(AppStringKey.UPDATES_READY),
                strings.getLocalizedString(AppStringKey.COMMON_UPDATE),
                strings.getLocalizedString(AppStringKey.COMMON_LATER),
            )
            return readySettings.showModalMessage(message).withBlockingOverlayOverContent(false)
        }
        val snackbar = SnackbarModalMessage(outcome.buildSummary(strings), null, null, null, null, null, 62)
        return readySettings.showModalMessage(snackbar).withBlockingOverlayOverContent(false)
    }

    companion object {
        /** The last restore whose update prompt is showing, until the user answers it. */
        @JvmField var pendingRestoreSuccess: RestoreSuccess? = null
    }

    /** Compares dotted version numbers part by part as numbers (a missing part counts as 0). */
    private fun compareVersions(a: String?, b: String?): Int {
        val pa = a.orEmpty().split('.')
        val pb = b.orEmpty().split('.')
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
