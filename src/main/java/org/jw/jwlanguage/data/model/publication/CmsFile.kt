/*
 * Represents one content file record, with its purpose, type, status and paths, and answers
 * questions about it for the download and install flow. Status and purpose checks are plain enum
 * comparisons. The disk helpers resolve a staging or prod destination through FileSystemUtil and
 * then touch the file system. Only fileStatus is mutable, so the status predicates can change over
 * an instance's life while the other fields stay fixed. The companion promotes a batch of files
 * from staging to prod and reports whether every one succeeded.
 */
package org.jw.jwlanguage.data.model.publication

import java.io.File
import java.math.BigDecimal

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.ensureParentDirectoryExists

import timber.log.Timber

data class CmsFile(
    val cmsFileId: Int,
    val fileId: String?,
    val versionNbr: String?,
    var fileStatus: FileStatus,
    val filePurpose: FilePurpose,
    val fileType: FileType,
    val remoteUrl: String?,
    val localUrl: String?,
    val fileName: String?,
    val fileSize: Long,
    val width: Int,
    val height: Int,
    val label: String?,
    val modifiedDateTime: String?,
    val downloadId: Int,
    val languageCode: String?,
    val crudType: CrudType? = null,
) : Comparable<CmsFile> {

    /**
     * Used so that files are sorted by local url.
     */
    override fun compareTo(other: CmsFile): Int {
        // Nullable localUrl values compare as smaller than any non-null value, so files without a
        // local url sort first.
        return compareValuesBy(this, other) {
            it.localUrl
        }
    }

    /**
     * Lists only the identity, status and path fields, joined with ", ", leaving out remoteUrl,
     * sizes and dimensions.
     */
    override fun toString(): String {
        return listOf(
            "cmsFileId=$cmsFileId",
            "fileId=$fileId",
            "filePurpose=$filePurpose",
            "fileType=$fileType",
            "fileStatus=$fileStatus",
            "languageCode=$languageCode",
            "versionNbr=${versionNbr}",
            "localUrl=$localUrl",
            "crudType=$crudType"
        ).joinToString()
    }

    /**
     * Falls back to the numeric id when there is no remoteUrl, so the result is never null.
     */
    fun getFileNameForLogging() = remoteUrl ?: cmsFileId.toString()

    fun getFileSizeInMBs(): BigDecimal = AppUtils.convertBytesToMBs(fileSize)

    fun getFormattedFileSizeForVideo(): String {
        // toInt truncates the fraction, so 12.9 MB is shown as "12".
        val fileSizeInMb = AppUtils.convertBytesToMBs(fileSize).toInt().toString()
        // Labels must match exactly and are case-sensitive. For a known resolution, the "{0}"
        // placeholder in the translated string is replaced by the size in MB. Any other label is
        // returned unchanged, or the height when the label is null, without a size.
        return when (label) {
            "240p" -> LanguageState.getTranslatedString(
                AppStringKey.COMMON_VIDEO_RESOLUTION_240P
            )
                .replace("{0}", fileSizeInMb)
            "360p" -> LanguageState.getTranslatedString(
                AppStringKey.COMMON_VIDEO_RESOLUTION_360P
            )
                .replace("{0}", fileSizeInMb)
            "480p" -> LanguageState.getTranslatedString(
                AppStringKey.COMMON_VIDEO_RESOLUTION_480P
            )
                .replace("{0}", fileSizeInMb)
            "720p" -> LanguageState.getTranslatedString(
                AppStringKey.COMMON_VIDEO_RESOLUTION_720P
            )
                .replace("{0}", fileSizeInMb)
            else -> label ?: height.toString()
        }
    }

    fun hasSameRemoteUrl(cmsFile: CmsFile?): Boolean {
        // The nullable String equals returns true when both sides are null. That happens when this
        // remoteUrl is null and either the argument is null or its remoteUrl is null.
        return remoteUrl.equals(cmsFile?.remoteUrl, ignoreCase = false)
    }

    /**
     * A null argument gives false. hasSameHeight works the same way.
     */
    fun hasSameWidth(cmsFile: CmsFile?): Boolean = cmsFile?.let { width == it.width } ?: false

    fun hasSameHeight(cmsFile: CmsFile?): Boolean = cmsFile?.let { height == it.height } ?: false

    /**
     * Common and language content are never downloadable, whatever their status.
     */
    val isDownloadable: Boolean
        get() = !isCommonContent() && !isLanguageContent() && fileStatus.isDownloadable

    val isInstallable: Boolean get() = fileStatus.isInstallable

    fun isArchive(): Boolean = isCompleteArchive() || isUpdateArchive()

    fun isCompleteArchive(): Boolean = FilePurpose.COMPLETE_ARCHIVE == filePurpose

    fun isUpdateArchive(): Boolean = FilePurpose.UPDATE_ARCHIVE == filePurpose

    fun isCommonContent(): Boolean = FilePurpose.COMMON_CONTENT == filePurpose

    fun isLanguageContent(): Boolean = FilePurpose.LANGUAGE_CONTENT == filePurpose

    fun isAvailable(): Boolean = FileStatus.AVAILABLE == fileStatus

    fun isWaitingToDownload(): Boolean = FileStatus.WAITING_TO_DOWNLOAD == fileStatus

    /**
     * Is the file downloading right now
     */
    fun isDownloading(): Boolean = FileStatus.DOWNLOADING == fileStatus

    fun isDownloaded(): Boolean = FileStatus.DOWNLOADED == fileStatus

    fun isReadyForInstall(): Boolean = FileStatus.READY_FOR_INSTALL == fileStatus

    fun isInstalled(): Boolean = FileStatus.INSTALLED == fileStatus

    /**
     * Requires both the INSTALLED status and the file actually being present on disk at its prod
     * destination.
     */
    fun isInstalledInProd(): Boolean = isInstalled() && isFileInProd()

    fun isMergedForward(): Boolean = FileStatus.MERGED_FORWARD == fileStatus

    fun isIgnored(): Boolean = FileStatus.IGNORED == fileStatus

    fun isError(): Boolean = FileStatus.ERROR == fileStatus

    /**
     * A blank destination means there is no prod location, so the result is false. isFile is also
     * false for a missing path or a directory.
     */
    fun isFileInProd(): Boolean {
        val prodDestination = FileSystemUtil.getProdDestination(this)
        return prodDestination.isNotBlank() && File(prodDestination).isFile
    }

    fun ensureStagingDirectoryExists(): Boolean {
        val stagingDestination = FileSystemUtil.getStagingDestination(this)
        // A blank destination returns false without touching the disk. Otherwise the result of
        // creating the parent directory is returned.
        return stagingDestination.isNotBlank() && File(stagingDestination).ensureParentDirectoryExists()
    }

    fun ensureProdDirectoryExists(): Boolean {
        val prodDestination = FileSystemUtil.getProdDestination(this)
        return prodDestination.isNotBlank() && File(prodDestination).ensureParentDirectoryExists()
    }

    fun deleteFromStaging(): Boolean {
        val stagingDestination = FileSystemUtil.getStagingDestination(this)
        // A blank destination counts as success because there is nothing to delete. Otherwise the
        // result of the quiet delete is returned.
        return stagingDestination.isBlank() || File(stagingDestination).deleteQuietly()
    }

    fun deleteFromProd(): Boolean {
        val prodDestination = FileSystemUtil.getProdDestination(this)
        return prodDestination.isBlank() || File(prodDestination).deleteQuietly()
    }

    companion object {
        /**
         * A null or empty list is treated as success. A failure on one file does not stop the
         * loop, so every file is attempted and the flag only records that something failed.
         */
        fun copyFilesFromStagingToProd(cmsFiles: List<CmsFile>?): Boolean {
            if (cmsFiles.isNullOrEmpty()) return true
            var allCopiedSuccessfully = true
            cmsFiles.forEach { cmsFile ->
                val stagingFile: File? =
                    FileSystemUtil.getStagingDestination(cmsFile).let {
                        if (it.isNotBlank()) File(it) else null
                    }
                val prodFile: File? =
                    FileSystemUtil.getProdDestination(cmsFile).let {
                        if (it.isNotBlank()) File(it) else null
                    }
                // copy file if in staging
                if (stagingFile != null && stagingFile.exists()) {
                    if (prodFile == null) {
                        allCopiedSuccessfully = false
                        Timber.e(RuntimeException("Exception when copying file '${stagingFile.absolutePath}' since the target file path is null for CmsFile: $cmsFile"))
                    } else {
                        try {
                            stagingFile.copyTo(
                                target = prodFile,
                                overwrite = true
                            )
                        } catch (e: Exception) {
                            allCopiedSuccessfully = false
                            Timber.e(
                                e,
                                "Exception when copying file '${stagingFile.absolutePath}'" +
                                        " to '${prodFile.absolutePath}'" +
                                        " for CmsFile: $cmsFile"
                            )
                        }
                    }
                } else if (prodFile != null && prodFile.exists()) {
                    // file was already copied from staging to prod
                    Timber.i("File was already copied from staging to prod: ${cmsFile.fileName}")
                } else {
                    // something went wrong, the file was not found
                    allCopiedSuccessfully = false
                    // Reached when neither the staging nor the prod file exists, or when both
                    // paths are blank.
                    Timber.e(RuntimeException("Can't find file: ${cmsFile.fileName}"))
                }
            }
            // True only if no file went through one of the error branches.
            return allCopiedSuccessfully
        }
    }
}
