/*
 * Downloads and installs a batch of CMS files, then writes their resulting statuses back to the
 * database in bulk. call walks the configured files and sends each one not yet installed through
 * startOrResumeFileInstallation. That method either downloads the file over HTTP (and, with
 * staging, installs it straight away) or installs a file that is already installable.
 * downloadFileViaHttp and doInstall record each file's id under its resulting status in
 * cmsFileIdsByFileStatus, and call flushes that map with one DAO update per status after the loop.
 * Under the one-transaction-for-all-files strategy, the whole run, bulk updates included, shares a
 * single transaction.
 */
package org.jw.jwlanguage.task.content

import android.database.sqlite.SQLiteDatabase
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.jwlanguage.util.permission.PermissionUtil
import timber.log.Timber

class InstallFilesControllerTask(private val config: InstallFilesControllerTaskConfig) : ContentTask<Boolean> {
    private val database: SQLiteDatabase = DataManagerFactory.databaseManager.publicationDatabase
    /**
     * Filled during the per-file loop and read only after it, so ids that end with the same status
     * are grouped into one DAO update; LinkedHashMap makes those updates run in the order each
     * status was first seen.
     */
    private val cmsFileIdsByFileStatus: MutableMap<FileStatus, MutableList<Int>> = LinkedHashMap()
    override fun requiresInternet(): Boolean {
        // True as soon as any single file still needs downloading.
        return config.cmsFiles.any(CmsFile::isDownloadable)
    }

    override fun getTimeoutInSeconds(): Int {
        // Allows one hour per file, so five files give 18000 seconds.
        return config.cmsFiles.size * 3600
    }

    override fun call(): Boolean {
        var success = true
        // With this strategy call owns the transaction: it begins it here, marks it successful
        // only after the bulk status updates, and ends it in finally so it is closed even when a
        // step throws. A file that merely returns false does not throw, so it does not stop the
        // transaction being marked successful.
        val createOneTransactionForAllFiles = config.databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES
        try {
            if (createOneTransactionForAllFiles) {
                // Begin transaction
                DatabaseUtil.beginTransaction(database)
            }
            for (cmsFile in config.cmsFiles) {
                if (!cmsFile.isInstalled()) {
                    // The call comes before `&& success`, so every remaining file is still
                    // processed after a failure; success only records that some file failed.
                    success = startOrResumeFileInstallation(cmsFile) && success
                }
            }
            for (fileStatus in cmsFileIdsByFileStatus.keys) {
                val cmsFileIds = cmsFileIdsByFileStatus[fileStatus]
                if (cmsFileIds != null && cmsFileIds.isNotEmpty()) {
                    // The second argument is true only under the per-file strategy, so under the
                    // all-files strategy the updates are made through the same database while the
                    // transaction begun above is open.
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, config.databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE)
                    cmsFileDAO.updateFileStatus(cmsFileIds, fileStatus.naturalKey)
                }
            }
            if (createOneTransactionForAllFiles) {
                // Mark the transaction as successful...
                // we have marked all CMS files in the database.
                database.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            // Any exception, including one from the bulk updates, makes the whole batch report
            // false and skips setTransactionSuccessful.
            success = false
            Timber.e(e)
        } finally {
            if (createOneTransactionForAllFiles) {
                DatabaseUtil.endTransaction(database)
            }
        }
        return success
    }

    private fun startOrResumeFileInstallation(cmsFile: CmsFile): Boolean {
        val fileStatus = cmsFile.fileStatus
        // UNKNOWN files are skipped but count as success, so they never fail the batch.
        if (fileStatus == FileStatus.UNKNOWN) {
            return true
        }
        if (cmsFile.isDownloadable) {
            if (downloadFileViaHttp(cmsFile)) {
                // With staging a downloaded file is installed at once; without it a successful
                // download alone counts as success. A failed download falls through to return
                // false.
                return if (config.useStaging) {
                    doInstall(cmsFile)
                } else true
            }
        } else if (cmsFile.isInstallable) {
            return doInstall(cmsFile)
        } else if (fileStatus == FileStatus.INSTALLED) {
            Timber.d("File " + cmsFile.cmsFileId + " is already installed")
            return true
        } else {
            Timber.e(RuntimeException("Not sure how to handle status ${fileStatus.name} for file ${cmsFile}"))
        }
        return false
    }

    private fun downloadFileViaHttp(cmsFile: CmsFile): Boolean {
        try {
            val task = ContentTaskFactory.createFileDownloadHttpTask(
                cmsFile,
                config.useStaging,
                config.updateFileStatusInDatabase,
                config.okHttpClient,
                ProgressMonitor.getInstance().backgroundTaskHandler
            )
            val success = task.call()
            // Read after task.call, so any status the download task set on cmsFile is the one
            // recorded.
            val fileStatus = cmsFile.fileStatus
            var cmsFileIds: MutableList<Int>? = cmsFileIdsByFileStatus[fileStatus]
            if (cmsFileIds == null) {
                cmsFileIds = ArrayList()
                cmsFileIdsByFileStatus[fileStatus] = cmsFileIds
            }
            // The id is recorded whether the download succeeded or not.
            cmsFileIds.add(cmsFile.cmsFileId)
            return success
        } catch (e: Exception) {
            // The exception is logged only when its cause is a SecurityException, the app is
            // installed and runtime permissions are not in use; otherwise it is dropped. Either
            // way the file counts as failed and its id is not recorded.
            if (e.cause is SecurityException && App.isAppInstalled() && !PermissionUtil.usesRuntimePermissions()) {
                Timber.e(e)
            }
            return false
        }
    }

    private fun doInstall(cmsFile: CmsFile): Boolean {
        try {
            // Under the all-files strategy the install task uses the transaction call already
            // opened; otherwise each install gets its own.
            val dbTxStrategy = if (config.databaseTransactionStrategy == DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_FOR_ALL_FILES) DatabaseTransactionStrategy.USE_EXISTING_TX else DatabaseTransactionStrategy.CREATE_ONE_NEW_TX_PER_FILE
            // The cache manager is passed only for content updates.
            val cacheManager = if (config.contentUpdates) DataManagerFactory.cacheManager else null
            val installTask = ContentTaskFactory.createInstallTask(cmsFile, dbTxStrategy, cacheManager)
            // A null install task means the method returns false without recording any status for
            // the file.
            if (installTask != null) {
                val installed = installTask.call()
                val fileStatus: FileStatus = if (installed) {
                    FileStatus.INSTALLED
                } else {
                    // On a failed install, common or language content reverts to READY_FOR_INSTALL
                    // and any other file to AVAILABLE.
                    if (cmsFile.isCommonContent() || cmsFile.isLanguageContent()) {
                        FileStatus.READY_FOR_INSTALL
                    } else FileStatus.AVAILABLE
                }
                var cmsFileIds: MutableList<Int>? = cmsFileIdsByFileStatus[fileStatus]
                if (cmsFileIds == null) {
                    cmsFileIds = ArrayList()
                    cmsFileIdsByFileStatus[fileStatus] = cmsFileIds
                }
                cmsFileIds.add(cmsFile.cmsFileId)
                return installed
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }
}
