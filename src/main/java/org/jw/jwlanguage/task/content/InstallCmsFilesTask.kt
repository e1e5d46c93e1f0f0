package org.jw.jwlanguage.task.content

import android.os.Handler

import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.progress.CmsFileMessage
import org.jw.jwlanguage.listener.progress.ProgressMonitor

import timber.log.Timber

/**
 * This task accepts [CmsFile]s which have been downloaded to staging,
 * then safely copies them to prod and cleans up the unused staging files.
 */
class InstallCmsFilesTask private constructor (
    val cmsFiles: List<CmsFile>
) : ContentTask<Boolean> {

    /**
     * The handler is fetched once, when the task is constructed.
     */
    private val callback: Handler = ProgressMonitor.getInstance().backgroundTaskHandler

    override fun call(): Boolean {
        try {
            // An empty list counts as success, with no messages and no status changes.
            if (this.cmsFiles.isEmpty()) {
                return true
            }
            val cmsFileIds: MutableList<Int> = this.cmsFiles.map { cmsFile -> cmsFile.cmsFileId }.toMutableList()
            if (cmsFileIds.isEmpty()) {
                return true
            }

            cmsFileIds.forEach { cmsFileId ->
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_STARTING.ordinal, cmsFileId, -1, null))
            }
            // Progress messages are posted in order, after any pending
            // messages, including STARTING messages not yet handled. arg2 holds the percentage.
            cmsFileIds.forEach { cmsFileId ->
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_PROGRESS.ordinal, cmsFileId, 25, null))
            }

            this.cmsFiles.forEach { cmsFile ->
                cmsFile.fileStatus = FileStatus.INSTALLING
            }
            // INSTALLING is recorded in memory and in the repository before any file is copied.
            RepositoryFactory.cmsFileRepository.updateFileStatus(cmsFileIds, FileStatus.INSTALLING)

            // This single result decides between committing the whole batch and rolling it back.
            val allCopiesWereSuccessful: Boolean = CmsFile.copyFilesFromStagingToProd(this.cmsFiles)

            // NOTE: If all copies were successful, we clean up staging. Otherwise, we restore previous
            // and/or correct files
            if (allCopiesWereSuccessful) {
                // ---------------------------------------------------------------------------------------------------------
                // Now that we've successfully completed copying all files (over top of previously installed files)
                // we'll remove the files from staging
                this.cmsFiles.forEach { cmsFile -> cmsFile.deleteFromStaging() }

                // ---------------------------------------------------------------------------------------------------------
                // Update the status of the installed files in both the app and in the database
                this.cmsFiles.forEach { cmsFile -> cmsFile.fileStatus = FileStatus.INSTALLED }
                // Files are marked INSTALLED only after every copy succeeded and staging was
                // cleared.
                RepositoryFactory.cmsFileRepository.updateFileStatus(cmsFileIds, FileStatus.INSTALLED)
            } else {
                // ---------------------------------------------------------------------------------------------------------
                // Since the copy was not successful we were not able to write all of the installing
                // files and must repair their state

                // First, we delete all files from prod which were just installed
                // during the copy from staging.
                this.cmsFiles.forEach { cmsFile -> cmsFile.deleteFromProd() }

                // ---------------------------------------------------------------------------------------------------------
                // Let's now repair all files involved in this install request.
                RepositoryFactory.cmsFileRepository.repairCmsFiles(this.cmsFiles)
            }

            // The 100% and COMPLETED messages are sent on both the success and rollback paths. The
            // return value carries the outcome.
            cmsFileIds.forEach { cmsFileId ->
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_PROGRESS.ordinal, cmsFileId, 100, null))
            }
            cmsFileIds.forEach { cmsFileId ->
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_COMPLETED.ordinal, cmsFileId, -1, null))
            }

            return allCopiesWereSuccessful
        } catch (exception: Exception) {
            // Any exception is logged and reported as false. The files are repaired and completion
            // messages are sent on this path.
            Timber.e(exception)
            try {
                RepositoryFactory.cmsFileRepository.repairCmsFiles(this.cmsFiles)
            } catch (repairException: Exception) {
                Timber.e(repairException)
            }
            this.cmsFiles.forEach { cmsFile ->
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_COMPLETED.ordinal, cmsFile.cmsFileId, -1, null))
            }
            return false
        }
    }

    companion object {
        /**
         * Creates a task that installs the specified [cmsFiles]
         * */
        fun create(cmsFiles: List<CmsFile>): InstallCmsFilesTask {
            return InstallCmsFilesTask(cmsFiles = cmsFiles)
        }
    }

    override fun requiresInternet() = false

    override fun getTimeoutInSeconds(): Int =
        60 * 60    // 60 minutes
}
