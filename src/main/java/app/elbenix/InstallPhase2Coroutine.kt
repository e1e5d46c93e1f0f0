package app.elbenix

import app.cache.CmsFileIndex
import app.content3.LanguageRepository
import app.core.LanguageSettingsMigrator
import app.download.startImageDownloads
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import app.pictures.LogoAndPictureDownloader
import app.search.SearchIndexerImpl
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
        languageRepository.saveProgress(BigDecimal.ZERO)

        (contentUpdateManager.cmsFileIndex as CmsFileIndex).clear()

        // A failed picture download is logged and does not stop the phase.
        try {
            LogoAndPictureDownloader().downloadAll()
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
        val indexer = contentUpdateManager.searchIndexer as SearchIndexerImpl
        // Build the indexes of the selected languages
        val languageCodes = (contentUpdateManager.languageRepository as LanguageRepository).getLanguageCodes()
        indexer.buildIndexes(languageCodes)
    }
}
