/*
 * Reads the staged language-content JSON for one language code and manifest version, transforms
 * it, and adds one PendingFileUpdate per resulting CmsFile to the shared pending-file-update
 * cache. doWork runs transformJson and then createPendingFileUpdates. A missing content record, a
 * missing staged file or blank JSON ends the work early but still counts as success.
 * isDownloadRequired decides each file's download flag with help from isFileInstalled and
 * isDownloadRequiredForAudio, and those helpers fill three per-instance lookup maps from the
 * publication database on first use. Any exception is logged and turns into a false result.
 */
package org.jw.jwlanguage.task.content

import android.database.sqlite.SQLiteDatabase

import java.io.File
import java.nio.charset.Charset

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageJsonTransformation
import org.jw.jwlanguage.data.json.cms.transformer.language.CmsLanguageJsonTransformer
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

/**
 * Creates [PendingFileUpdate]s for each [CmsFile] in language-specific content.
 */
@ExperimentalSerializationApi
internal class BuildCmsPendingFileUpdatesLanguageContentTask(
    private val cmsManifestVersion: CmsManifestVersion,
    private val languageCode: String,
    private val cacheManager: CacheManager
) : AbstractContentUpdatePipelineTask() {
    /**
     * Filled per purpose on the first isFileInstalled call for that purpose, with the ids the
     * CmsFile DAO returns when AVAILABLE is passed as the excluded status; a null purpose is a
     * valid key.
     */
    private val installedCmsFileIdsByPurpose = mutableMapOf<FilePurpose?, MutableSet<Int>>()
    /**
     * Emptiness is the "not loaded" marker, so if the DAO returns no entries for this
     * languageCode, the map is queried again on every later audio check.
     */
    private val elementIdsByAudioFileId = mutableMapOf<String, String>()
    /**
     * Loaded the same way as elementIdsByAudioFileId, but the query is not filtered by language.
     */
    private val documentIdsByElementId = mutableMapOf<String, String>()

    override fun doWork(): Boolean {
        try {
            val t1 = System.currentTimeMillis()

            val parsedJson = transformJson()
            // No language content for this version, or its staged file is missing or blank:
            // nothing is queued, and the task still reports success.
            if (parsedJson == null) {
                return true
            }

            createPendingFileUpdates(parsedJson)

            Timber.i("Task duration: ${System.currentTimeMillis() - t1}[ms]")
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Looks up the language-content CmsFile for this languageCode and manifest version, reads its
     * staged copy as text in the platform default charset, and passes that text to a transformer
     * built from the publication database, the version and the cache manager.
     */
    private fun transformJson(): CmsLanguageJsonTransformation? {
        val t1 = System.currentTimeMillis()
        val version = cmsManifestVersion.versionNumber
        val cmsFile: CmsFile = RepositoryFactory.cmsFileRepository.getLanguageContent(languageCode, version)
            ?: return null

        val destinationPath: String = FileSystemUtil.getStagingDestination(cmsFile)
        val file = File(destinationPath)
        if (!file.exists()) {
            return null
        }
        val json: String = file.readFrom(Charset.defaultCharset())
        if (json.isBlank()) {
            return null
        }
        val publicationDatabase: SQLiteDatabase =
            DataManagerFactory.databaseManager.publicationDatabase
        val result = CmsLanguageJsonTransformer.createInstance(
            publicationDatabase,
            version,
            cacheManager
        ).transformJson(json)
        Timber.i("Took ${System.currentTimeMillis() - t1}[ms] to transform '${file.name}'")
        return result
    }

    /**
     * Each CmsFile from the transformation yields exactly one PendingFileUpdate. Files that need a
     * download are added as a copy whose status is PENDING_DOWNLOAD, and the others keep their
     * status.
     */
    private fun createPendingFileUpdates(parsedJson: CmsLanguageJsonTransformation) {
        val t1 = System.currentTimeMillis()
        val cmsFiles: Set<CmsFile> = parsedJson.cmsFileTransformation.cmsFiles
        for (cmsFile: CmsFile in cmsFiles) {
            val downloadRequired = isDownloadRequired(cmsFile)
            val updatedCmsFile =
                if (downloadRequired) cmsFile.copy(fileStatus = FileStatus.PENDING_DOWNLOAD)
                else cmsFile
            val pendingFileUpdate = PendingFileUpdate.create(updatedCmsFile, downloadRequired)
            cacheManager.pendingFileUpdateCache.add(pendingFileUpdate)
        }

        Timber.i("Took ${System.currentTimeMillis() - t1}[ms] to create ${cmsFiles.size} PendingFileUpdates")
    }

    override fun getStartingState(): ContentUpdateState? {
        return null
    }

    /**
     * Returns false for crud types other than INSERT and UPDATE, and for UNKNOWN purpose. An
     * UPDATE is required only if its cmsFileId is 1 or more and is in the installed set for its
     * purpose. An INSERT is required if it replaces an installed file; otherwise the audio rule
     * decides. Example: an INSERT whose replacement entry has oldCmsFileId 42, where 42 is in the
     * set for its purpose, returns true.
     */
    private fun isDownloadRequired(cmsFile: CmsFile): Boolean {
        when (cmsFile.crudType) {
            CrudType.INSERT, CrudType.UPDATE -> {
                val filePurpose: FilePurpose? = cmsFile.filePurpose
                if (filePurpose === FilePurpose.UNKNOWN) {
                    Timber.w("Skipping isDownloadRequired evaluation for CmsFile '${cmsFile.remoteUrl}' because its filePurpose is '${filePurpose}'")
                    return false
                }

                // Replacements are looked up by the new file's fileId, so an INSERT with no entry
                // goes straight to the audio rule.
                if (cmsFile.crudType === CrudType.INSERT) {
                    val pendingFileReplacement =
                        cacheManager.pendingFileUpdateCache
                            .pendingFileReplacementsByNewFileId
                            .get(cmsFile.fileId)
                    if (pendingFileReplacement != null) {
                        val oldCmsFileId = pendingFileReplacement.oldCmsFileId
                        // A replacement for an installed file has to be downloaded
                        if (oldCmsFileId > 0 && isFileInstalled(oldCmsFileId, filePurpose)) {
                            return true
                        }
                    }
                } else if (cmsFile.crudType === CrudType.UPDATE) {
                    if (cmsFile.cmsFileId < 1) {
                        Timber.w(
                            "Can't determine if a file download is required, because the crud type is '${cmsFile.crudType}' but the record doesn't have a primary key: $cmsFile"
                        )
                        return false
                    }
                    return isFileInstalled(cmsFile.cmsFileId, filePurpose)
                }

                // Only INSERTs reach this point, because the UPDATE branch always returns.
                return isDownloadRequiredForAudio(cmsFile)
            }

            else -> {}
        }

        return false
    }

    /**
     * Ids below 1 are never counted as installed. The first call for a purpose runs one DAO query
     * and stores the result, so later calls for the same purpose are a set lookup. For example,
     * two AUDIO checks cause one query.
     */
    private fun isFileInstalled(cmsFileId: Int, filePurpose: FilePurpose?): Boolean {
        if (cmsFileId < 1) {
            return false
        }

        var cmsFileIds: MutableSet<Int>? = installedCmsFileIdsByPurpose.get(filePurpose)
        if (cmsFileIds == null) {
            val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(null, true)
            val ids = cmsFileDAO.getCmsFileIdsByPurposeAndExcludedStatus(
                filePurpose,
                FileStatus.AVAILABLE,
                -1
            )
            cmsFileIds = ids.toMutableSet()
            installedCmsFileIdsByPurpose.put(filePurpose, cmsFileIds)
        }

        return cmsFileIds.contains(cmsFileId)
    }

    /**
     * Follows fileId to elementId (for this language), then to documentId, then to that document's
     * status for this language. It returns true only for an AUDIO INSERT whose document status is
     * non-null and not AVAILABLE. For example, a status of INSTALLED returns true, while AVAILABLE
     * or a missing status returns false.
     */
    private fun isDownloadRequiredForAudio(cmsFile: CmsFile): Boolean {
        if (cmsFile.filePurpose !== FilePurpose.AUDIO || cmsFile.crudType !== CrudType.INSERT) {
            return false
        }

        // Preload the map of elementIds by audioFileId so we don't need to access the database for each CmsFile.
        if (elementIdsByAudioFileId.isEmpty()) {
            val elementLanguageDAO =
                PublicationDaoFactory.getElementLanguageDAO(null, true)
            val elementData: Map<String, String> =
                elementLanguageDAO.getElementIdsByAudioFileId(languageCode)
            elementIdsByAudioFileId.putAll(elementData)
        }

        val elementId: String? = elementIdsByAudioFileId.get(cmsFile.fileId)
        if (elementId.isNullOrBlank()) {
            return false
        }

        // Preload the map of documentIds by elementId so we don't need to access the database for each CmsFile.
        if (documentIdsByElementId.isEmpty()) {
            val data: Map<String, String> =
                PublicationDaoFactory.getElementDAO(null, true).getDocumentIdsByElementId()
            documentIdsByElementId.putAll(data)
        }

        // Skip the download if the document this audio element belongs to is unknown,
        // has no status, or is only AVAILABLE.
        val documentId: String? = documentIdsByElementId.get(elementId)
        if (documentId != null) {
            // Unlike the two maps above, the document status is queried separately for each
            // CmsFile.
            val documentLanguageDAO =
                PublicationDaoFactory.getDocumentLanguageDAO(null, true)
            val status: FileStatus? =
                documentLanguageDAO.getDocumentLanguageStatus(documentId, languageCode)
            if (status != null && status !== FileStatus.AVAILABLE) {
                // The owning document has a status other than AVAILABLE, so its audio is required
                return true
            }
        }

        return false
    }
}
