package app.settings

import android.net.Uri
import app.backup.BackupRestorer
import app.backup.RestoreBackupTask
import app.backup.RestoreErrorCorruptFile
import app.backup.RestoreErrorInaccessibleFile
import app.backup.RestoreErrorNewerFile
import app.backup.RestoreErrorWrongFile
import app.backup.RestoreFailed
import app.backup.RestoreSuccess
import app.di.KoinContext
import org.jw.jwlanguage.data.model.AppStringKey
import app.messages.SnackbarModalMessage
import app.parcelable.RestoreOutcomeUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RestoreBackupContinuation(viewModel: LanguageViewModel, file: Uri) {
    val cachedState = viewModel.getCachedState()
    if (cachedState != null) {
        // Raise the blocking overlay before the long-running restore. If no state is cached yet,
        // no overlay is shown.
        val overlayState = cachedState.withBlockingOverlay(true)
        viewModel.getEventFlow().update { overlayState }
    }
    viewModel.preferences = null
    val restorer = KoinContext.get(BackupRestorer::class.java)
    // Make sure the task runner is initialized before the restore starts
    restorer.taskRunner.value
    // The restore runs on the IO dispatcher, and this call suspends until it returns a result.
    val result = withContext(Dispatchers.IO, RestoreBackupTask(file, restorer))
    when (result) {
        is RestoreSuccess -> viewModel.updateState(RestoreOutcomeUpdate(result, viewModel))
        is RestoreErrorInaccessibleFile -> {
            // Each error branch re-reads the cached state after the restore, shows a localized
            // snackbar and clears the overlay. If no state is cached, nothing is shown and the
            // overlay is left as it was.
            val state = viewModel.getCachedState()
            if (state != null) {
                val message = state.primaryLanguageLocalizedStrings.get(AppStringKey.BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE)
                val errorState = state.withModalMessage(SnackbarModalMessage(message)).withBlockingOverlay(false)
                viewModel.getEventFlow().update { errorState }
            }
        }
        is RestoreErrorWrongFile -> {
            val state = viewModel.getCachedState()
            if (state != null) {
                val message = state.primaryLanguageLocalizedStrings.get(AppStringKey.BACKUP_RESTORE_ERROR_WRONG_FILE)
                val errorState = state.withModalMessage(SnackbarModalMessage(message)).withBlockingOverlay(false)
                viewModel.getEventFlow().update { errorState }
            }
        }
        is RestoreErrorCorruptFile -> {
            val state = viewModel.getCachedState()
            if (state != null) {
                val message = state.primaryLanguageLocalizedStrings.get(AppStringKey.BACKUP_RESTORE_ERROR_CORRUPT_FILE)
                val errorState = state.withModalMessage(SnackbarModalMessage(message)).withBlockingOverlay(false)
                viewModel.getEventFlow().update { errorState }
            }
        }
        is RestoreErrorNewerFile -> {
            val state = viewModel.getCachedState()
            if (state != null) {
                val message = state.primaryLanguageLocalizedStrings.get(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE)
                val errorState = state.withModalMessage(SnackbarModalMessage(message)).withBlockingOverlay(false)
                viewModel.getEventFlow().update { errorState }
            }
        }
        is RestoreFailed -> viewModel.updateState(LanguageSelectionLambdas.RESTORE_FAILED)
    }
}
