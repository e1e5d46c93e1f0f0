/*
 * Installs downloaded CMS zip archives into the publication database and file system. For each
 * file, installZipFile marks its row INSTALLING and unzips it through ZipUtil. It then registers
 * each unpacked entry as a new CmsFile, records INSTALLED or ERROR and removes the staging copy;
 * for update archives it also marks the manifest version READY_TO_MERGE. The transaction strategy
 * decides whether call wraps every file in one transaction or installZipFile opens one per file.
 * Start and completion messages go to the background task handler when one exists.
 */
package org.jw.jwlanguage.task.content

import android.database.sqlite.SQLiteDatabase
import android.os.Handler

import java.io.File

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.progress.CmsFileMessage
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.jwlanguage.util.ZipUtil

import timber.log.Timber

/**
 * Task for unzipping and copying a zip file into its canonical location
 *
 */
@ExperimentalSerializationApi
class InstallZipFilesTask private constructor(cmsFile: CmsFile, private val databaseTransactionStrategy: DatabaseTransactionStrategy) : ContentTask<Boolean> {
	/**
	 * Holds just the file passed to create.
	 */
	private val cmsFiles = mutableListOf(cmsFile)
	private val database: SQLiteDatabase = DataManagerFactory.databaseManager.publicationDatabase
	
	/**
	 * When this is null, progress messages are skipped.
	 */
	private val callback: Handler? = ProgressMonitor.getInstance().backgroundTaskHandler

	override fun getTimeoutInSeconds(): Int =
		600

    override fun requiresInternet() = false

    override fun call(): Boolean {

        // With this strategy the one transaction is only marked successful when every file
        // installs.
        val usingTxPerRun = databaseTransactionStrategy === DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES

        try {
            if (cmsFiles.isEmpty()) {

                return true
            }

            val startTime = System.currentTimeMillis()

            if (usingTxPerRun) {
                DatabaseUtil.beginTransaction(database)
            }

            var totalSuccess = true

            // A failed file doesn't stop the loop, so every file still gets its own status update.
            for (curFile in cmsFiles) {
	            val success = installZipFile(curFile)

	            if ( ! success) {
		            totalSuccess = false
	            }
            }

            if (totalSuccess && usingTxPerRun) {
                database.setTransactionSuccessful()
            }

            Timber.i("Took ${System.currentTimeMillis() - startTime}[ms] to install ${cmsFiles.size} files")
            return totalSuccess
        }
        catch(ex: Exception) {
            Timber.e(ex)
            return false
        }
        finally {
            if (usingTxPerRun) {
                DatabaseUtil.endTransaction(database)
            }
        }
    }

    /**
     * Process the installation of a ZIP file.  All database operations happen on the database this instance was instantiated with.
     */
    private fun installZipFile(cmsFile: CmsFile): Boolean {
        // True only for the per-file strategy, in which each file's status writes sit in their own
        // transaction, apart from the other files.
        val usingTxPerFile = databaseTransactionStrategy === DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE

        try {
            val startTime = System.currentTimeMillis()

            if (usingTxPerFile) {
                DatabaseUtil.beginTransaction(database)
            }

            val fileLogName = cmsFile.getFileNameForLogging()

			// The DAO gets true as its second argument unless a per-file transaction is already
			// open.
			PublicationDaoFactory.getCmsFileDAO(database, ! usingTxPerFile).updateFileStatus(listOf(cmsFile.cmsFileId), FileStatus.INSTALLING.naturalKey)

            Timber.i("Updated status to ${FileStatus.INSTALLING.name} for file: $fileLogName")

            if (callback != null) {

                // The message's what is the ordinal of FILE_INSTALLATION_STARTING, arg1 is the
                // file id and arg2 is -1.
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_STARTING.ordinal, cmsFile.cmsFileId, -1, null))
            }

            // The && short-circuits, so nothing is moved when unzipping fails.
            val success = (unzipArchive(cmsFile) && installUnzippedFiles(cmsFile, false))
            val status = if (success) FileStatus.INSTALLED else FileStatus.ERROR

			PublicationDaoFactory.getCmsFileDAO(database, ! usingTxPerFile).updateFileStatus(listOf(cmsFile.cmsFileId), status.naturalKey)

            Timber.i("Updated status to ${status.name} for file: $fileLogName")

            // Remove the file from staging
            cmsFile.deleteFromStaging()

            // This status change does not depend on success; an update archive with a null
            // versionNbr skips it.
            if (cmsFile.isUpdateArchive()) {
                cmsFile.versionNbr?.let { manifestVersion ->
					DataManagerFactory.manifestManager.updateManifestVersionStatus(manifestVersion, VersionStatus.READY_TO_MERGE)

                    Timber.i("Updated manifest version $manifestVersion to ${VersionStatus.READY_TO_MERGE.name}")
                }
            }

            // The per-file transaction is marked successful whether or not the install succeeded,
            // so the ERROR status write is kept.
            if (usingTxPerFile) {
                database.setTransactionSuccessful()
            }

            if (callback != null) {
                callback.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_COMPLETED.ordinal, cmsFile.cmsFileId, -1, null))
            }

            Timber.i("The install took ${System.currentTimeMillis() - startTime}[ms] for file $fileLogName and finished with status ${status.name}")

            return success
        }
        finally {
            if (usingTxPerFile) {
                DatabaseUtil.endTransaction(database)
            }
        }
    }

    private fun unzipArchive(cmsFile: CmsFile): Boolean {

        return ZipUtil.unzip(cmsFile, callback)
    }

    /**
     * Move the unzipped CmsFile to its canonical location
     */
    private fun installUnzippedFiles(cmsFile: CmsFile, useNewTransaction: Boolean): Boolean {

        // A null or blank target directory fails the install before any entry is examined.
        val target = FileSystemUtil.getZipTargetDirectory(cmsFile)

        if (target.isNullOrBlank()) {

            Timber.e(RuntimeException("Could not establish a target directory to unzip file: ${cmsFile.getFileNameForLogging()}"))
            return false
        }

        // Check the unzipped target directory
        val directory = File(target)
        val zipFiles = directory.listFiles()

        // A missing or empty target directory is logged and returns false, so the
        // archive is marked ERROR.
        if (zipFiles == null || zipFiles.isEmpty()) {
            // Most likely an error occurred
            Timber.e(RuntimeException("Empty zip file: ${cmsFile.getFileNameForLogging()}"))
            return false
        }

        val newFiles = ArrayList<CmsFile>();
		
        // Copy the unzipped contents to a CmsFile
        for (curZipFile in zipFiles) {
	        // Each entry becomes a CmsFile tied to the archive's version; the third argument is
	        // true for every archive that is not a complete archive.
	        val movedFile = RepositoryFactory.cmsFileRepository.createCmsFileFrom(curZipFile, cmsFile.versionNbr, ! cmsFile.isCompleteArchive())
	
	        // Entries that yield no CmsFile, or whose local URL is already registered, are
	        // skipped, so re-installing the same archive adds no duplicate rows.
	        if (movedFile == null
		        || RepositoryFactory.cmsFileRepository.getCmsFileByLocalUrl(movedFile.localUrl) != null) {

                continue
            }

            newFiles.add(movedFile)
        }

        if ( ! newFiles.isEmpty()) {

			PublicationDaoFactory.getCmsFileDAO(database, useNewTransaction).insertCmsFiles(newFiles)
        }

        // Returns true even when every entry was skipped; only the checks above report failure.
        return true
    }

    companion object {

        /**
         * Factory for callers; Java code can call it as a static method on the class.
         */
        @JvmStatic
        fun create(cmsFile: CmsFile, databaseTransactionStrategy : DatabaseTransactionStrategy) = InstallZipFilesTask(cmsFile = cmsFile, databaseTransactionStrategy = databaseTransactionStrategy)
    }
}
