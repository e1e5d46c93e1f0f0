/*
 * Declares the catalogue of content file records: lookups by kind, id, purpose, type or version,
 * status tracking per file, and install checks per language. It also covers inserting, repairing
 * and updating records. Audio queries take a primary and a target language code plus an
 * installedFiles flag, while picture queries filter by FileStatus. Single results are nullable,
 * apart from getFileForCmsImageFile, which wraps its File in JwOptional.
 */
package org.jw.jwlanguage.data.repository

import java.io.File
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.mobile.android.core.JwOptional

interface CmsFileRepository {

    fun getAllSceneFiles(): List<CmsFile>

    fun getAllSceneLogoFiles(): List<CmsFile>

    fun getAllDocumentLogoFiles(): List<CmsFile>

    fun getAllVideoLogoFiles(): List<CmsFile>

    fun getAllCategoryLogoFiles(): List<CmsFile>

    fun getAllCategoryIconFiles(): List<CmsFile>

    fun getAllPictureFiles(fileStatus: FileStatus?): List<CmsFile>
    /**
     * installedFiles is a boolean filter, unlike the FileStatus argument of the picture queries.
     */
    fun getAudioFilesForScene(sceneId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, installedFiles: Boolean): List<CmsFile>
    fun getAudioFilesForDocument(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, installedFiles: Boolean): List<CmsFile>
    fun getAvailableAudioFileCmsFileIdsForDocument(documentId: String?, languageCode: String?): Set<Int>
    fun getPictureFilesForDocument(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<CmsFile>
    fun getCmsFiles(cmsFileIds: List<Int>?): List<CmsFile>
    fun getCmsFilesByFileIds(fileIds: List<String>?): List<CmsFile>
    fun getCmsFile(cmsFileId: Int?): CmsFile?

    fun getFileStatus(cmsFileId: Int?): FileStatus?
    fun hasFileStatus(cmsFileId: Int?, fileStatus: FileStatus?): Boolean
    /**
     * Returns statuses keyed by the Int record ids that were passed in.
     */
    fun getFileStatuses(cmsFileIds: List<Int>?): Map<Int, FileStatus>
    /**
     * List overload of hasFileStatus that tests many ids against one status in a single call.
     */
    fun hasFileStatus(cmsFileIds: List<Int>?, fileStatus: FileStatus?): Boolean
    fun isFileInstalled(cmsFileId: Int?): Boolean

    /**
     * Sets one status on a single record. The overload below applies the same status to a list of
     * ids.
     */
    fun updateFileStatus(cmsFileId: Int?, fileStatus: FileStatus?)

    fun updateFileStatus(cmsFileIds: List<Int>?, fileStatus: FileStatus?)

    /**
     * The installed language codes as a set. isLanguageInstalled checks a single code.
     */
    val installedLanguageCodes: Set<String>

    fun isLanguageInstalled(languageCode: String?): Boolean
    /**
     * Returns the local File wrapped in JwOptional rather than null.
     */
    fun getFileForCmsImageFile(fileId: String?): JwOptional<File>
    fun getImageFile(fileId: String?): CmsFile?
    fun isImageFileInstalled(fileId: String?): Boolean
    fun isSceneImageInstalled(sceneId: String?): Boolean
    /**
     * Insert, repair and update each take a nullable list of records.
     */
    fun insertCmsFiles(cmsFiles: List<CmsFile>?)

    fun repairCmsFiles(cmsFiles: List<CmsFile>?)

    /**
     * Compares a record's Int id with a String file id, two separate identifiers.
     */
    fun matchByFileId(cmsFileId: Int?, fileId: String?): Boolean
    fun getCmsFileByLocalUrl(localUrl: String?): CmsFile?
    fun getLatestLanguageContent(languageCode: String?): CmsFile?
    fun getLanguageContent(languageCode: String?, versionNbr: String?): CmsFile?
    fun getCommonContent(versionNbr: String?): CmsFile?
    fun getUpdateArchive(versionNbr: String?): CmsFile?
    fun createCmsFileFrom(file: File?, versionNbr: String?, updateFile: Boolean): CmsFile?
    fun getCmsFilesByPurpose(filePurpose: FilePurpose?): List<CmsFile>
    /**
     * Same purpose filter as getCmsFilesByPurpose, with the same return type.
     */
    fun getDuplicateCmsFilesByPurpose(filePurpose: FilePurpose?): List<CmsFile>
    /**
     * Filters by file type and version number together.
     */
    fun getCmsFilesByTypeAndVersion(fileType: FileType?, versionNbr: String?): List<CmsFile>
    fun updateCmsFiles(cmsFiles: List<CmsFile>?)
}
