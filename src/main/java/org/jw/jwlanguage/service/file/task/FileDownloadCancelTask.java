/*
 * Cancels the system DownloadManager download tied to one manifest file and puts that file's
 * record back in the NEW status with no download ID. call first checks the thread's interrupt
 * flag. cancelDownload then loads the record by ID and removes its download. It removes the
 * download again if it shows up as the first unfinished or failed entry. Finally it saves the
 * reset record and sends FILE_DOWNLOAD_CANCELED to the optional callback. No internet is needed
 * because only local download and database state is touched.
 */
package org.jw.jwlanguage.service.file.task;

import android.app.DownloadManager;
import android.database.Cursor;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessage;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Cancels a manifest file download
 */
public class FileDownloadCancelTask implements ContentTask, Callable<Boolean> {

    private final int manifestFileID;
    private final ManifestFileListenerProxy callback;

    public static FileDownloadCancelTask create(int manifestFileID, ManifestFileListenerProxy callback) {
        return new FileDownloadCancelTask(manifestFileID, callback);
    }
    FileDownloadCancelTask(int manifestFileID, ManifestFileListenerProxy callback) {
        // IDs below 1 are rejected at construction, so a bad ID fails here rather than later when
        // the task runs.
        if (manifestFileID < 1)
            throw new IllegalArgumentException("invalid manifestFileID: " + manifestFileID);
        this.manifestFileID = manifestFileID;
        this.callback = callback;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        // An interrupted thread gets false without touching the download or the record. Otherwise
        // the result is whatever cancelDownload returns, and that is always true.
        return !Thread.currentThread().isInterrupted() && cancelDownload();
    }

    /*
     * Cancel the download of the specified manifest file.
     * It is not necessarily an error if the download is not in the DownloadManager.Query.
     */
    private boolean cancelDownload() throws InterruptedException {
        ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);
        // When no record exists for the ID, nothing is removed or sent, yet true is still
        // returned.
        if (manifestFile != null) {
            // remove this file from the downloads
            App.getDownloadManager().remove(manifestFile.getDownloadID());
            // if the first unfinished or failed download still has this download ID, remove it as well
            DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_FAILED |
                    DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
            Cursor c = App.getDownloadManager().query(query);
            // Only the first row of the query is examined; any later matching row is left alone.
            if (c.moveToNext()) {
                long downloadID = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                if (downloadID == manifestFile.getDownloadID())
                    App.getDownloadManager().remove(downloadID);
            }
            c.close();

            manifestFile.resetDownloadID();
            manifestFile.setFileStatus(ManifestFileStatus.NEW);
            DataManagerFactory.getManifestManager().saveManifestFile(manifestFile);
            JWLLogger.logInfo("Updated status to " + ManifestFileStatus.NEW.name() + " for manifest file: " + manifestFileID);
            notifyCallbackDownloadCanceled();
        }
        return true;
    }

    private void notifyCallbackDownloadCanceled() throws InterruptedException {
        if (callback != null) {
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_DOWNLOAD_CANCELED.ordinal(), manifestFileID, -1, -1));
        }
    }
}
