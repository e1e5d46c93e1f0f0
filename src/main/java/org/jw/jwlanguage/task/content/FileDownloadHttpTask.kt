/*
 * Downloads one CmsFile over HTTP into either its staging or its prod location, chosen by
 * useStaging. As it goes, it moves the file's status from WAITING_TO_DOWNLOAD to DOWNLOADING or
 * INSTALLING, then to READY_FOR_INSTALL or INSTALLED, updating the in-memory model and, when
 * enabled, the database. Start and completion messages are posted to an optional Handler. Any
 * IOException resets the status to AVAILABLE and yields false instead of propagating.
 */
package org.jw.jwlanguage.task.content

import android.os.Handler

import java.io.File
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSource
import okio.buffer
import okio.sink

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.listener.progress.CmsFileMessage
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.deleteQuietly

import timber.log.Timber

class FileDownloadHttpTask(
    private val cmsFile: CmsFile,
    private val useStaging: Boolean,
    private val updateFileStatusInDatabase: Boolean,
    private var okHttpClient: OkHttpClient? = null,
    private val callback: Handler? = null
) : ContentTask<Boolean> {
    /**
     * Built on first use, so the database is only touched when updateFileStatusInDatabase is true.
     */
    private val cmsFileDAO: CmsFileDAO by lazy {
        PublicationDaoFactory.getCmsFileDAO(DataManagerFactory.databaseManager.publicationDatabase, true)
    }
    private val cmsFileId: Int = cmsFile.cmsFileId

    override fun getTimeoutInSeconds(): Int =
        6 * 60 * 60    // 6 hours

    override fun call(): Boolean {
        val httpUrl = FileSystemUtil.getRemoteUrlFor(this.cmsFile)
        // A missing URL returns false before any status change or callback message.
        if (httpUrl.isNullOrBlank()) {
            return false
        }

        this.updateCmsFileStatus(FileStatus.WAITING_TO_DOWNLOAD)
        if (useStaging) {
            notifyCallback(CmsFileMessage.FILE_DOWNLOAD_STARTED)
        } else {
            notifyCallback(CmsFileMessage.FILE_INSTALLATION_STARTING)
        }

        // An injected client is reused; otherwise a fresh one is built for this single call.
        val okHttpClient: OkHttpClient = okHttpClient ?: AppUtils.buildOkHttpClient()
        var response: Response? = null

        try {
            updateCmsFileStatus(if (useStaging) FileStatus.DOWNLOADING else FileStatus.INSTALLING)
            // The CmsFile is attached as the request tag, so anything inspecting the call can
            // identify which file it belongs to.
            val okHttpRequest: Request = Request.Builder().url(httpUrl).tag(cmsFile).build()
            response = okHttpClient.newCall(okHttpRequest).execute()

            // Non-2xx codes are turned into an IOException so the catch block resets the status,
            // and a 404 can still be logged there.
            if (!response.isSuccessful) {
                throw IOException("Unexpected response: $response")
            }

            val sourceBufferedSource: BufferedSource = response.body?.source()
                ?: throw IOException("Successful HTTP call has a null response body source for CmsFile: $cmsFile")

            if (useStaging) {
                cmsFile.ensureStagingDirectoryExists()
            } else {
                cmsFile.ensureProdDirectoryExists()
            }

            val destinationFile = if (useStaging) {
                File(FileSystemUtil.getStagingDestination(cmsFile))
            } else {
                File(FileSystemUtil.getProdDestination(cmsFile))
            }

            val appropriateFileStatus = if (useStaging) FileStatus.READY_FOR_INSTALL else FileStatus.INSTALLED

            // Deleting and then recreating the file means nothing left from an earlier attempt
            // remains ahead of the new bytes.
            destinationFile.deleteQuietly()
            destinationFile.createNewFile()
            val destinationBufferedSink = destinationFile.sink().buffer()
            // On a write failure the partial file is removed before rethrowing, so no truncated
            // file stays behind.
            try {
                destinationBufferedSink.use { it.writeAll(sourceBufferedSource) }
            } catch (writeException: IOException) {
                destinationFile.deleteQuietly()
                throw writeException
            }

            this@FileDownloadHttpTask.updateCmsFileStatus(appropriateFileStatus)

            if (useStaging) {
                notifyCallback(CmsFileMessage.FILE_DOWNLOAD_COMPLETE)
            } else {
                notifyCallback(CmsFileMessage.FILE_INSTALLATION_COMPLETED)
            }

            return true
        } catch (ioException: IOException) {
            // I/O failures are reported as a false result rather than thrown.
            updateCmsFileStatus(FileStatus.AVAILABLE)

            // Raise error logs for non-video files which do not exist on the server.
            val raiseErrorLogs: Boolean = (cmsFile.fileType.isVideo == false) && (response?.code == 404)
            // A 404 is logged only for non-video files; missing videos fail silently with false.
            if (raiseErrorLogs) {
                Timber.e(RuntimeException("HTTP_404 for '${FileSystemUtil.getRemoteUrlFor(cmsFile)}' for CmsFile: $cmsFile"))
            }
            return false
        } finally {
            // Runs on every path, including the early return, to release the connection whenever a
            // body exists.
            response?.let { if (it.body != null) it.close() }
        }
    }

    /**
     * The model is updated before the database, so the in-memory status changes even when database
     * updates are off.
     */
    private fun updateCmsFileStatus(fileStatus: FileStatus) {
        this.cmsFile.fileStatus = fileStatus
        if (this.updateFileStatusInDatabase) {
            this.cmsFileDAO.updateFileStatus(listOf(this.cmsFileId), fileStatus.naturalKey)
        }
    }

    /**
     * what carries the message ordinal, arg1 the file id, and arg2 is always -1.
     */
    private fun notifyCallback(cmsFileMessage: CmsFileMessage) {
        this.callback?.let { handler ->
            handler.sendMessage(handler.obtainMessage(cmsFileMessage.ordinal, this.cmsFileId, -1, null))
        }
    }

    override fun requiresInternet(): Boolean = true
}
