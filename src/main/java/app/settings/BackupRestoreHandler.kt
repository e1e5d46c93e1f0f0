package app.settings

import app.backup.BackupComponent
import app.backup.BackupCreator
import app.backup.BackupEmpty
import app.backup.BackupFileCreated
import app.backup.BackupFileCreationError
import org.jw.jwlanguage.data.model.AppStringKey
import app.challenge.ChallengeEvent
import app.messages.SnackbarModalMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.feature.backup.BackupManager as BackupFeature
import org.koin.java.KoinJavaComponent

/*
 * BackupRestoreHandler - Creates a backup file and reports the outcome to the settings screen.
 */
class BackupRestoreHandler(private val viewModel: LanguageViewModel) {

    /**
     * Creates a backup file on the I/O dispatcher.
     *
     * A created file is published as a one-time event; an empty collection or a failure
     * shows a message on the current settings state, if there is one.
     */
    suspend fun restore() {
        // The object bound to BackupComponent must be a BackupFeature. Otherwise this cast throws.
        val backupFeature = KoinJavaComponent.get<BackupComponent>(BackupComponent::class.java) as BackupFeature

        // Backup creation runs on the feature's I/O dispatcher, and this call suspends until the
        // result is ready.
        val location = withContext(kotlinx.coroutines.Dispatchers.IO) {
            BackupCreator(backupFeature, null).invokeSuspend(Unit)
        }

        // Only these three results are handled. Any other result changes nothing.
        if (location is BackupEmpty) {
            // Without a ready settings state, the empty-collection message is dropped.
            val currentAppState = viewModel.cachedState
            if (currentAppState != null) {
                val modalMessage = SnackbarModalMessage(
                    currentAppState.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COLLECTION_EMPTY), null, null, null, null, null, 62
                )
                val nextAppState = currentAppState.withModalMessage(modalMessage)
                // The state becomes the copy built from the snapshot read above.
                viewModel.getEventFlow().update { nextAppState }
            }
        } else if (location is BackupFileCreated) {
            // Wrapped as a one-time event so the file is delivered as a single occurrence.
            viewModel._backupFileEvent.update { ChallengeEvent(location.backupJsonFile) }
        } else if (location is BackupFileCreationError) {
            // Without a ready settings state, the error message is dropped.
            val currentAppState = viewModel.cachedState
            if (currentAppState != null) {
                val modalMessage = SnackbarModalMessage(
                    currentAppState.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_ERROR), null, null, null, null, null, 62
                )
                val nextAppState = currentAppState.withModalMessage(modalMessage)
                // Same replacement as for the empty case, with the common error text.
                viewModel.getEventFlow().update { nextAppState }
            }
        }
    }
}
