/*
 * Runs the first content install phase for the manifest's merged version. It gathers the
 * common-content file of that version and the language-content file of each selected language,
 * then installs the common files within two minutes and the language files within three. It
 * returns INSTALL_PHASE_1_FAILED when either install fails. On success it queues files left
 * pending download or deletion, bumps the content version, records INSTALL_PHASE_1_FINISHED and
 * runs phase 2 on the default dispatcher. All state goes through the shared ContentUpdateManager.
 */
package app.elbenix

import app.analytics.AnalyticsSortComparator
import app.audio2.ManifestRepository
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FilePurpose
import app.content3.ContentRepository4 as CmsFileRepositoryImpl
import app.content3.LanguageRepository
import app.data.lesson.CmsFileDao
import app.database.wrapDatabase
import app.download.startCmsFileDeletion
import app.download.startCmsFileDownloads
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import android.text.TextUtils
import timber.log.Timber
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker
import kotlin.time.Duration.Companion.minutes

/**
 * First install phase: installs the common content and the files of the selected languages
 * of the manifest version to install, then runs the second phase
 */
class InstallPhase1Coroutine(private val contentUpdateManager: ContentUpdateManager) {

    /**
     * The returned state is read from the manager after phase 2 returns, unless an early FINISHED
     * or FAILED return cuts the phase short.
     */
    suspend fun startInstallPhase1(): ContentUpdateState {
        contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_1_STARTED)

        // The !! throws when no manifest is loaded or it has no merged version, so a manifest must
        // be in place before phase 1 starts.
        val manifestVersionToInstall =
            (contentUpdateManager.manifestRepository as ManifestRepository).loadManifest()?.getMergedVersion()!!

        val idsToDownload: MutableList<Int> = ArrayList()
        val cmsFileRepository = contentUpdateManager.cmsFileRepository as CmsFileRepositoryImpl
        // A null lookup simply adds nothing, so a version without a common-content file still goes
        // on with its language files alone.
        wrapDatabase(null, true).findByPurpose(
            FilePurpose.COMMON_CONTENT,
            manifestVersionToInstall.versionNumber
        )?.let {
            idsToDownload.add(it.cmsFileId)
        }

        val currentLang =
            (contentUpdateManager.languageRepository as LanguageRepository).getLanguageCodes()

        val idsOfLanguageFiles = mutableListOf<Int>()
        // One lookup per selected language code; a language without a content item adds nothing,
        // so two codes where one has no item give a single id.
        for (language in currentLang) {
            cmsFileRepository.findLanguageContentItem(language)?.cmsFileId?.let {
                idsOfLanguageFiles.add(it)
            }
        }
        idsToDownload.addAll(idsOfLanguageFiles)

        // Ids with no file record are dropped by mapNotNull; when none remain, the phase ends as
        // FINISHED right away and skips the pending queues, the version increment and phase 2.
        val commonDownloadItems: List<FileInfo> = idsToDownload.mapNotNull { cmsFileRepository.findItemById(it) }
        if (commonDownloadItems.isEmpty()) {
            contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_1_FINISHED)
            return ContentUpdateState.INSTALL_PHASE_1_FINISHED
        }

        // Files are split by their own flags, not by which lookup produced their id, so a file
        // with neither flag joins neither list and one with both joins both.
        val commonBlocking =
            commonDownloadItems.filter { it.isCommonContent.value as Boolean }
        val commonNonBlocking =
            commonDownloadItems.filter { it.isLanguageContent.value as Boolean }

        // Only the language files are reordered; the common files keep their lookup order.
        val sortedDownloadItems =
            commonNonBlocking.sortedWith(AnalyticsSortComparator(2))

        val installCommonResult = contentUpdateManager.installCommonContent(
            commonBlocking,
            2.minutes
        )
        // Common content installs first, and a failed common task ends the phase before any
        // language file is attempted.
        if (installCommonResult.hasFailedTask.value as Boolean) {
            contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_1_FAILED)
            return ContentUpdateState.INSTALL_PHASE_1_FAILED
        }

        val installLanguageResult = contentUpdateManager.installLanguageContent(
            sortedDownloadItems,
            3.minutes
        )
        if (!installLanguageResult.isSuccess()) {
            contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_1_FAILED)
            return ContentUpdateState.INSTALL_PHASE_1_FAILED
        }

        // Queue the files still waiting for download
        try {
            val db = wrapDatabase(null, true)
            val cmsFiles = if (TextUtils.isEmpty("PENDING_DOWNLOAD")) ArrayList() else db.queryList(
                CmsFileDao.SELECT_BY_STATUS,
                arrayOf("PENDING_DOWNLOAD")
            )
            // The set starts each pending file once even if the query returns it twice, and no
            // worker starts when the set is empty.
            val cmsFileIds: Set<Int> = cmsFiles.map { it.cmsFileId }.toSet()
            if (cmsFileIds.isNotEmpty()) {
                Timber.d("Found ${cmsFileIds.size} CmsFiles with status PENDING_DOWNLOAD to install")
                DownloadCmsFilesWorker.startCmsFileDownloads(cmsFileIds, false)
            }
        } catch (e: Exception) {
            // Query or worker errors are only logged, so the deletion queue, the version increment
            // and phase 2 still run.
            Timber.e(e)
        }

        // Queue the files still waiting for deletion
        try {
            val db = wrapDatabase(null, true)
            val cmsFiles = if (TextUtils.isEmpty("PENDING_DELETE")) ArrayList() else db.queryList(
                CmsFileDao.SELECT_BY_STATUS,
                arrayOf("PENDING_DELETE")
            )
            val cmsFileIds: Set<Int> = cmsFiles.map { it.cmsFileId }.toSet()
            if (cmsFileIds.isNotEmpty()) {
                Timber.d("Found ${cmsFileIds.size} CmsFiles with status PENDING_DELETE to delete")
                DeleteCmsFilesWorker.startCmsFileDeletion(cmsFileIds)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        (contentUpdateManager.manifestRepository as ManifestRepository).incrementContentVersion(manifestVersionToInstall.versionNumber)
        // The version is incremented only after both installs succeed, and FINISHED is recorded
        // before phase 2 sets its own states.
        contentUpdateManager.setUpdateState(ContentUpdateState.INSTALL_PHASE_1_FINISHED)

        withContext(contentUpdateManager.getDispatcherProvider().default) {
            InstallPhase2Coroutine(contentUpdateManager).startInstallPhase2()
        }

        return contentUpdateManager.getUpdateState()
    }
}
