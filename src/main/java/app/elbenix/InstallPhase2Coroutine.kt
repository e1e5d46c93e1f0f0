package app.elbenix

import app.cache.CmsFileIndex
import app.content3.LanguageRepository
import app.core.LanguageSettingsMigrator
import app.download.startImageDownloads
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import app.core.SetFloatSuspend
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.cms.install.LanguageFileAction
import timber.log.Timber
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker
import java.math.BigDecimal

/**
 * Second install phase: resets the progress, clears the file index, runs the background
 * install work and builds the indexes of the selected languages
 */
class InstallPhase2Coroutine(private val contentUpdateManager: ContentUpdateManager) {

    suspend fun startInstallPhase2() {
        contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_2_STARTED)

        val languageRepository = contentUpdateManager.getContentRepository() as LanguageSettingsMigrator
        // Progress is reset to zero before any phase-2 work starts.
        with(languageRepository) { languageRepository.context.dataStore.edit(SetFloatSuspend(languageRepository, BigDecimal.ZERO, null) as suspend (MutablePreferences) -> Unit) }

        (contentUpdateManager.cmsFileIndex as CmsFileIndex).clear()

        // A failed picture download is logged and does not stop the phase.
        try {
            DownloadUninstalledLogosPicturesSceneImagesWorker.downloadAllBlocking()
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Suspends until the background work returns.
        withContext(contentUpdateManager.getDispatcherProvider().default) {
            InstallPhase2BackgroundCoroutine(contentUpdateManager).run()
        }

        DownloadUninstalledLogosPicturesSceneImagesWorker.startImageDownloads()
        // FINISHED is reported before the indexes are built. An exception from buildIndexes comes
        // after this state is already set.
        contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_2_FINISHED)
        // LanguageFileAction starts the search database rebuild of the languages it is given.
        // Build the indexes of the selected languages
        val languageCodes = (contentUpdateManager.languageRepository as LanguageRepository).getLanguageCodes()
        LanguageFileAction(languageCodes.getOrNull(0), languageCodes.getOrNull(1)).run()
    }
}
