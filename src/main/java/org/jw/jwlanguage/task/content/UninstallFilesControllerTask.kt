/*
 * Deletes the given CMS files from both prod and staging, marks their records AVAILABLE in the
 * file repository, and then posts one FILE_UNINSTALLED message per file id to the progress
 * monitor's handler. Any exception stops the work at that point, is logged, and makes call return
 * false. An empty list returns true without touching anything.
 */
package org.jw.jwlanguage.task.content

import android.os.Handler
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.progress.CmsFileMessage
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import timber.log.Timber

class UninstallFilesControllerTask private constructor(val cmsFiles: List<CmsFile>) : ContentTask<Boolean> {

    private val callback: Handler =
        ProgressMonitor.getInstance().backgroundTaskHandler

    override fun requiresInternet(): Boolean {
        return false
    }

    override fun getTimeoutInSeconds(): Int {
        return 120
    }

    override fun call(): Boolean {
        var success = false

        try {
            if (cmsFiles.isEmpty()) {
                return true
            }

            val cmsFileIds = cmsFiles.map { it.cmsFileId }
            if (cmsFileIds.isEmpty()) {
                return true
            }

            for (cmsFile in cmsFiles) {
                cmsFile.deleteFromProd()
                cmsFile.deleteFromStaging()
            }

            // Statuses change only after every deletion has returned without throwing. A throw
            // partway through the loop leaves the earlier files deleted and all statuses
            // unchanged.
            RepositoryFactory.cmsFileRepository.updateFileStatus(cmsFileIds, FileStatus.AVAILABLE)

            for (cmsFileId in cmsFileIds) {
                // Each message carries the file id as arg1, -1 as arg2 and no object, and it is
                // sent only after the status update has succeeded.
                callback.sendMessage(
                    callback.obtainMessage(
                        CmsFileMessage.FILE_UNINSTALLED.ordinal,
                        cmsFileId,
                        -1,
                        null
                    )
                )
            }

            success = true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return success
    }

    companion object {
        fun create(cmsFiles: List<CmsFile>): UninstallFilesControllerTask {
            return UninstallFilesControllerTask(cmsFiles)
        }
    }
}
