/*
 * Reads the staged common-content JSON for one manifest version, transforms it into CMS file
 * records, and queues one pending file update per record in the cache manager's
 * pendingFileUpdateCache. doWork runs transformJson first and feeds its result to
 * createPendingFileUpdates; a missing record, missing staging file or blank JSON gives no updates
 * but still counts as success. Each record's download decision comes from isDownloadRequired,
 * which reads installed-file data through the publication DAO. That data is cached in lazy
 * reference logos and a per-purpose id map for the life of the task instance.
 */
package org.jw.jwlanguage.task.content

import java.io.File
import java.nio.charset.Charset

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonJsonTransformation
import org.jw.jwlanguage.data.json.cms.transformer.common.CmsCommonJsonTransformer
import org.jw.jwlanguage.data.model.PendingFileUpdate
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.readFrom

import timber.log.Timber

@ExperimentalSerializationApi
class BuildCmsPendingFileUpdatesCommonContentTask(
    private val cmsManifestVersion: CmsManifestVersion,
    private val cacheManager: CacheManager
) : AbstractContentUpdatePipelineTask() {
    /**
     * Maps each purpose to the ids of files whose status is anything but AVAILABLE. A purpose's
     * set is loaded on its first lookup and never reloaded, so database changes made later in this
     * task's life are not seen.
     */
    private val installedCmsFileIdsByPurpose = mutableMapOf<FilePurpose, MutableSet<Int>>()

    /**
     * The first installed document logo, queried once on first access and reused as the size
     * reference for inserted document logos. When none is installed this is null, and no inserted
     * document logo requires a download.
     */
    private val referenceDocumentLogo : CmsFile? by lazy {
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
        cmsFileDAO.getCmsFilesByPurposeAndStatus(
            FilePurpose.DOCUMENT_LOGO,
            FileStatus.INSTALLED,
            1
        ).firstOrNull()
    }

    /**
     * Same one-time lookup as the document logo, used as the size reference for inserted scene
     * logos.
     */
    private val referenceSceneLogo : CmsFile? by lazy {
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
        cmsFileDAO.getCmsFilesByPurposeAndStatus(
            FilePurpose.SCENE_LOGO,
            FileStatus.INSTALLED,
            1
        ).firstOrNull()
    }

    /**
     * Same one-time lookup, used as the size reference for inserted video logos.
     */
    private val referenceVideoLogo : CmsFile? by lazy {
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
        cmsFileDAO.getCmsFilesByPurposeAndStatus(
            FilePurpose.VIDEO_LOGO,
            FileStatus.INSTALLED,
            1
        ).firstOrNull()
    }

    private val referenceCategoryLogo : CmsFile? by lazy {
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
        cmsFileDAO.getCmsFilesByPurposeAndStatus(
            FilePurpose.CATEGORY_LOGO,
            FileStatus.INSTALLED,
            1
        ).firstOrNull()
    }

    private val referenceCategoryIcon : CmsFile? by lazy {
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
        cmsFileDAO.getCmsFilesByPurposeAndStatus(
            FilePurpose.CATEGORY_ICON,
            FileStatus.INSTALLED,
            1
        ).firstOrNull()
    }

    /**
     * Returns true both when updates were queued and when there was nothing to transform; false
     * only when an exception escapes either step, which is logged.
     */
    override fun doWork() : Boolean {
        try {
            val startMillis = System.currentTimeMillis()
            transformJson()?.let { jsonTransformation ->
                createPendingFileUpdates(jsonTransformation)
                Timber.i("Task duration: ${System.currentTimeMillis() - startMillis}[ms]")
                return true
            } ?: return true
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    private fun transformJson(): CmsCommonJsonTransformation? {
        val startMillis = System.currentTimeMillis()
        val versionNumber = cmsManifestVersion.versionNumber
        val repository = RepositoryFactory.cmsFileRepository
        // Returns null, meaning no work, when the version has no common-content record, its
        // staging file does not exist, or the file holds only whitespace.
        repository.getCommonContent(versionNumber)?.let { cmsFile ->
            File(FileSystemUtil.getStagingDestination(cmsFile)).takeIf(File::exists)?.let { stagingFile ->
                val defaultCharSet = Charset.defaultCharset()
                // The file is decoded with the platform's default charset, not a fixed one.
                val json = stagingFile.readFrom(defaultCharSet)
                if (json.isNotBlank()) {
                    val publicationDatabase = DataManagerFactory.databaseManager.publicationDatabase
                    return CmsCommonJsonTransformer.createInstance(publicationDatabase, versionNumber, cacheManager)
                        .transformJson(json).also {
                            Timber.i("Took ${System.currentTimeMillis() - startMillis}[ms] to transform '${stagingFile.name}'")
                        }
                }
            }
        }
        return null
    }

    private fun createPendingFileUpdates(jsonTransformation: CmsCommonJsonTransformation) {
        val startMillis = System.currentTimeMillis()
        val cmsFiles = jsonTransformation.cmsFileTransformation.cmsFiles

        // Every transformed file yields exactly one PendingFileUpdate, whether or not it needs a
        // download. Only the status of the copy changes, and only when a download is needed.
        cmsFiles.forEach { cmsFile ->
            val downloadRequired = isDownloadRequired(cmsFile)
            val cmsFileForPendingUpdate = if (downloadRequired) {
                cmsFile.copy(fileStatus = FileStatus.PENDING_DOWNLOAD)
            } else {
                cmsFile
            }
            cacheManager.pendingFileUpdateCache.add(
                PendingFileUpdate.create(cmsFileForPendingUpdate, downloadRequired)
            )
        }

        Timber.i("Took ${System.currentTimeMillis() - startMillis}[ms] to create ${cmsFiles.size} PendingFileUpdates")
    }

    // Only INSERTs and UPDATEs of files with a known purpose are considered for download
    private fun isDownloadRequired(cmsFile: CmsFile) : Boolean {
        val crudType = cmsFile.crudType
        // Deletes and any other crud types never trigger a download.
        if ((crudType != CrudType.INSERT) and (crudType != CrudType.UPDATE)) {
            return false
        }
        val filePurpose = cmsFile.filePurpose
        if (filePurpose == FilePurpose.UNKNOWN) {
            Timber.w("Skipping isDownloadRequired evaluation for CmsFile '${cmsFile.remoteUrl}' because its filePurpose is '$filePurpose'")
            return false
        }
        // An UPDATE needs a download only if the file is already present locally, meaning its id
        // has a non-AVAILABLE status. For example, an UPDATE to scene id 42 stored as INSTALLED
        // gives true, and the same id stored as AVAILABLE gives false.
        if (crudType == CrudType.UPDATE) {
            if (cmsFile.cmsFileId < 1) {
                Timber.w("Can't determine if a file download is required, because the crud type is '${cmsFile.crudType}' but the record doesn't have a primary key: $cmsFile")
                return false
            }
            return isFileInstalled(cmsFile.cmsFileId, filePurpose)
        }
        // Inserted scenes and pictures are always downloaded, logos depend on matching an
        // installed reference, and category icons, category logos and any other purpose are not.
        return when (filePurpose) {
            FilePurpose.SCENE, FilePurpose.PICTURE -> true
            FilePurpose.CATEGORY_ICON -> isDownloadRequiredForCategoryIcon(cmsFile)
            FilePurpose.CATEGORY_LOGO -> isDownloadRequiredForCategoryLogo(cmsFile)
            FilePurpose.DOCUMENT_LOGO -> isDownloadRequiredForDocumentLogo(cmsFile)
            FilePurpose.SCENE_LOGO -> isDownloadRequiredForSceneLogo(cmsFile)
            FilePurpose.VIDEO_LOGO -> isDownloadRequiredForVideoLogo(cmsFile)
            else -> false
        }
    }

    private fun isFileInstalled(cmsFileId: Int, filePurpose: FilePurpose) : Boolean {
        if (cmsFileId < 1) { return false }
        // getOrPut runs the DAO query only the first time a purpose is seen; later calls test
        // membership in the cached set.
        return installedCmsFileIdsByPurpose.getOrPut(filePurpose) {
            val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
            cmsFileDAO.getCmsFileIdsByPurposeAndExcludedStatus(filePurpose, FileStatus.AVAILABLE, -1).toMutableSet()
        }.contains(cmsFileId)
    }

    //
    // an inserted logo requires a download only if it has the same dimensions as an installed
    // logo of the same purpose
    //
    private fun isDownloadRequiredForDocumentLogo(cmsFile: CmsFile) : Boolean {
        // Worked case: the installed reference is 300x100. An inserted 300x100 logo gives true, a
        // 300x120 one gives false, and with no installed reference the result is always false. The
        // crudType test makes a direct call with an UPDATE return false.
        return (cmsFile.crudType == CrudType.INSERT) &&
               (referenceDocumentLogo?.hasSameWidth(cmsFile) ?: false) &&
               (referenceDocumentLogo?.hasSameHeight(cmsFile) ?: false)
    }

    private fun isDownloadRequiredForSceneLogo(cmsFile: CmsFile) : Boolean {
        return (cmsFile.crudType == CrudType.INSERT) &&
               (referenceSceneLogo?.hasSameWidth(cmsFile) ?: false) &&
               (referenceSceneLogo?.hasSameHeight(cmsFile) ?: false)
    }

    private fun isDownloadRequiredForVideoLogo(cmsFile: CmsFile) : Boolean {
        return (cmsFile.crudType == CrudType.INSERT) &&
               (referenceVideoLogo?.hasSameWidth(cmsFile) ?: false) &&
               (referenceVideoLogo?.hasSameHeight(cmsFile) ?: false)
    }

    /**
     * Always false, so inserted category icons are queued without a download.
     */
    private fun isDownloadRequiredForCategoryIcon(cmsFile: CmsFile): Boolean {
        return false
    }

    /**
     * Always false, so inserted category logos are queued without a download.
     */
    private fun isDownloadRequiredForCategoryLogo(cmsFile: CmsFile): Boolean {
        return false
    }

    /**
     * This task supplies no starting ContentUpdateState.
     */
    override fun getStartingState(): ContentUpdateState? {
        return null
    }
}
