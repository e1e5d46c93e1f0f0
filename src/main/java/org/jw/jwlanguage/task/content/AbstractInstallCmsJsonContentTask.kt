/*
 * Installs staged CMS JSON files into the publication database, one file at a time, and leaves the
 * parsing and storing of each payload to subclasses through persistJsonToDatabase. call walks
 * cmsFiles in order, and the transaction strategy decides whether one transaction wraps the whole
 * batch or each file gets its own. For each file the status moves to INSTALLING and then to
 * INSTALLED or ERROR, and start and completion messages go to the progress handler. After a
 * successful install the staging file is deleted, and under the batch strategy that deletion waits
 * until the batch is marked successful. persist is a helper that subclasses can call to write a
 * transformation's file records.
 */
package org.jw.jwlanguage.task.content

import android.database.sqlite.SQLiteDatabase
import android.os.Handler

import java.io.File
import java.nio.charset.Charset

import org.jw.jwlanguage.App
import org.jw.jwlanguage.getPathAfterAppPackageName
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.listener.progress.CmsFileMessage
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.readFrom

import timber.log.Timber

/**
 * Only CREATE_ONE_NEW_TX_FOR_ALL_FILES and CREATE_ONE_NEW_TX_PER_FILE are checked here, so any
 * other strategy value means this class opens no transaction of its own.
 */
abstract class AbstractInstallCmsJsonContentTask(protected val cmsFiles: List<CmsFile>,
                                                 private val databaseTransactionStrategy: DatabaseTransactionStrategy,
                                                 protected val cacheManagerForContentUpdates: CacheManager? = null) : ContentTask<Boolean> {
    /**
     * May be null, and every send goes through ?., so a missing handler just means no progress
     * messages.
     */
    private val callback: Handler?
    protected var database: SQLiteDatabase
    // Under a shared transaction, staging files are deleted only once the whole batch commits.
    private val filesToDeleteAfterCommit = ArrayList<File>()

    /**
     * The handler and the database are both fetched once, when the task is constructed, not on
     * each call.
     */
    init {
        callback = ProgressMonitor.getInstance().getBackgroundTaskHandler()
        database = DataManagerFactory.databaseManager.publicationDatabase
    }

    override fun call(): Boolean {
        val useTx = databaseTransactionStrategy === DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES
        // This is set only after the batch transaction is marked successful, so the deferred
        // staging files are kept if any file fails or an exception is thrown.
        var committed = false

        try {
            var installedSuccessfully = true
            val start = System.currentTimeMillis()

            //
            // Setup the database.
            //
            if (useTx) {
                DatabaseUtil.beginTransaction(database)
            }

            // A failed file does not stop the loop, and later files are still attempted. Under the
            // batch strategy, one failure leaves the whole transaction unmarked.
            for (cmsFile in cmsFiles) {
                if (!installJsonFile(cmsFile)) {
                    installedSuccessfully = false
                }
            }

            if (installedSuccessfully && useTx) {
                database.setTransactionSuccessful()
                committed = true
            }

            val end = System.currentTimeMillis()

            Timber.i(hashCode().toString() + ": Took " + (end - start) + "[ms] to install " + cmsFiles.size + " files")

            // The finally block still runs, ending the transaction before the value is returned.
            return installedSuccessfully
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            if (useTx) {
                DatabaseUtil.endTransaction(database)
            }
            if (committed) filesToDeleteAfterCommit.forEach { it.deleteQuietly() }
        }

        // This line is reached only when an exception escaped the try block.
        return false
    }

    override fun getTimeoutInSeconds(): Int {
        // That is 600 seconds, which is ten minutes.
        return (60L * 10).toInt()
    }

    /**
     * Returns whether the payload was stored. If it returns false or throws, the file is recorded
     * with ERROR status.
     */
    protected abstract fun persistJsonToDatabase(jsonPayload: String, cmsContentVersion: String): Boolean

    override fun requiresInternet(): Boolean {
        return false
    }

    /**
     * Returns true when the file was installed now or was already installed. It returns false for
     * a wrong type, a blank version, a missing staging file, a failed persist, or any other
     * exception.
     */
    private fun installJsonFile(cmsFile: CmsFile): Boolean {
        var installedSuccessfully = false
        val useTxPerFile = databaseTransactionStrategy === DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE
        val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
        var fileToDeleteOnError: File? = null

        try {
            val start = System.currentTimeMillis()

            if (useTxPerFile) {
                DatabaseUtil.beginTransaction(database)
            }

            val fileName = cmsFile.getFileNameForLogging()
            var status: FileStatus

            // Confirm that we are a JSON file
            if (cmsFile.fileType != FileType.JSON) {
                Timber.w(hashCode().toString() + ": Aborting because file " + fileName + " does not have a type of " + FileType.JSON.name)

                // Early returns still run the finally block. Under the per-file strategy this ends
                // the transaction without marking it successful, and a completion message is still
                // sent.
                return false
            }

            // Confirm that we haven't been installed already
            if (cmsFile.isInstalled()) {
                Timber.i(hashCode().toString() + ": Aborting because file " + fileName + " already has a status of " + cmsFile.fileStatus)

                // An already installed file counts as a success, but nothing is deleted because
                // fileToDeleteOnError is still null at this point.
                return true
            }

            // Double check that we have a non-blank content version
            val cmsContentVersion = cmsFile.versionNbr
            if (cmsContentVersion == null || cmsContentVersion.isBlank()) {
                Timber.e(hashCode().toString() + ": Aborting because file " + fileName + " has an invalid content version of " + cmsContentVersion)

                return false
            }

            // Grab the file from staging and open it up
            val sourceFilePath = FileSystemUtil.getStagingDestination(cmsFile)
            val sourceFile = File(sourceFilePath)
            // The file is assigned before the existence check, but the finally block deletes it
            // only when the install succeeded.
            fileToDeleteOnError = sourceFile

            if (!sourceFile.isFile) {
                // This exception is caught by the outer handler, so the method returns false and
                // the status stays as it was.
                throw RuntimeException("${hashCode()}: No JSON file exists at: $sourceFilePath")
            }

            // Update the status
            cmsFileDAO.updateFileStatus(listOf(cmsFile.cmsFileId), FileStatus.INSTALLING.naturalKey)
            Timber.i(hashCode().toString() + ": Updated status to " + FileStatus.INSTALLING.name + " for file: " + fileName)

            // Send a message that we are starting the JSON installation process.
            callback?.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_STARTING.ordinal, cmsFile.cmsFileId, -1, null))

            // The inner catch turns read or persist failures into an ERROR status that gets
            // written. Other failures skip the status write entirely.
            try {
                val jsonContent = sourceFile.readFrom(Charset.defaultCharset())
                installedSuccessfully = persistJsonToDatabase(jsonContent, cmsContentVersion)
                status = if (installedSuccessfully) FileStatus.INSTALLED else FileStatus.ERROR
            } catch (e: Exception) {
                Timber.e(e)
                status = FileStatus.ERROR
            }

            // Update the status
            installedSuccessfully = status == FileStatus.INSTALLED
            cmsFileDAO.updateFileStatus(listOf(cmsFile.cmsFileId), status.naturalKey)
            Timber.i(hashCode().toString() + ": Updated status to " + status.name + " for file: " + fileName)

            // Under the per-file strategy the INSTALLING and final status writes share this
            // transaction, so they are kept only when it is marked successful here.
            if (installedSuccessfully && useTxPerFile) {
                database.setTransactionSuccessful()
            }

            val end = System.currentTimeMillis()

            Timber.i(hashCode().toString() + ": The install took " + (end - start) + "[ms] for file " + fileName + " and finished with status " + status.name)

            return installedSuccessfully
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            if (useTxPerFile) {
                DatabaseUtil.endTransaction(database)
            }

            // With the batch strategy, deletion waits until call has marked the transaction
            // successful. Otherwise the file is deleted right away, and the log line appears only
            // if deleteQuietly reports success.
            if (installedSuccessfully && fileToDeleteOnError != null && databaseTransactionStrategy === DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES) {
                filesToDeleteAfterCommit.add(fileToDeleteOnError)
            } else if (installedSuccessfully && fileToDeleteOnError != null && fileToDeleteOnError.deleteQuietly()) {
                Timber.i(hashCode().toString() + ": Deleted JSON file from disk: " + fileToDeleteOnError.getPathAfterAppPackageName())
            }

            // This is sent on every path, including early returns and exceptions, so each file
            // processed produces exactly one completion message.
            callback?.sendMessage(callback.obtainMessage(CmsFileMessage.FILE_INSTALLATION_COMPLETED.ordinal, cmsFile.cmsFileId, -1, null))
        }

        return false
    }

    /**
     * Splits the transformation's records into inserts, updates and deletions, marking each one as
     * it goes.
     */
    protected open fun persist(jsonTransformation: CmsFileJsonTransformation) {
        // If the app is installed and we have a primary and target language selected, make sure to mark the files as pendingDownload
        val languageHasBeenSelected = App.isAppInstalled() && LanguageState.hasPrimaryAndTargetLanguage
        // These are the remote URLs that the pending-update cache lists as required for download,
        // and they are used below only for the consistency log.
        val setOfAllCmsFilesThatFileUpdateCacheKnowsAboutThatIsEligibleForDownload
                = DataManagerFactory.cacheManager.pendingFileUpdateCache.allRemoteUrlsForCmsFilesRequiredForDownload

        val cmsFileInserts = ArrayList<CmsFile>() // insert
        val cmsFileUpdates = ArrayList<CmsFile>() // update

        // We care about all files that have an INSERT or an UPDATE as part of their CRUD type
        val cmsFileInsertAndUpdateList = jsonTransformation.cmsFiles.filter { cmsFile -> cmsFile.crudType == CrudType.INSERT || cmsFile.crudType == CrudType.UPDATE }

        // Go through each file and determine if it needs to be downloaded - if so we'll mark its status as PENDING DOWNLOAD
        for (cmsFile in cmsFileInsertAndUpdateList) {
            // This is a consistency check only. It logs when the cache requires a file whose URL
            // is missing from the set above, and it does not change what is stored.
            if (languageHasBeenSelected && DataManagerFactory.cacheManager.pendingFileUpdateCache.isFileRequiredForDownload(cmsFile)
                    && !setOfAllCmsFilesThatFileUpdateCacheKnowsAboutThatIsEligibleForDownload.contains(cmsFile.remoteUrl)) {
                Timber.e("Bad method implementation!")
            }

            // For example, once the app is installed with both languages chosen, an INSERT the
            // cache requires is stored as a copy with PENDING_DOWNLOAD status. Before languages
            // are chosen, it is stored unchanged.
            val normalizedCmsFile = if (languageHasBeenSelected && DataManagerFactory.cacheManager.pendingFileUpdateCache.isFileRequiredForDownload(cmsFile))
                cmsFile.copy(fileStatus = FileStatus.PENDING_DOWNLOAD)
            else
                cmsFile

            // The filter above leaves only INSERT and UPDATE, so everything that is not an UPDATE
            // here is an INSERT.
            if (cmsFile.crudType == CrudType.UPDATE) {
                cmsFileUpdates.add(normalizedCmsFile)
            } else {
                cmsFileInserts.add(normalizedCmsFile)
            }
        }

        val cmsFileDao = PublicationDaoFactory.getCmsFileDAO(database, false)
        // DELETE records are not removed here. Their ids only get the PENDING_DELETE status.
        val fileIdsToMarkForDeletion =
                jsonTransformation.cmsFiles.filter { cmsFile -> cmsFile.crudType == CrudType.DELETE }.map { cmsFile -> cmsFile.cmsFileId }.toList()

        // Deletions are marked first, then inserts are written, then updates, all through the same
        // DAO on this task's database.
        cmsFileDao.updateFileStatus(fileIdsToMarkForDeletion, FileStatus.PENDING_DELETE.naturalKey)

        cmsFileDao.insertCmsFiles(cmsFileInserts)
        cmsFileDao.updateCmsFiles(cmsFileUpdates)
    }
}
