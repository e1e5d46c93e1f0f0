/*
 * Polls the system DownloadManager once a second for one manifest file's download. It stops when
 * the download finishes, fails or vanishes, when the thread is interrupted, or when an hour
 * passes. Each poll reports the byte count to the optional callback, and on completion the record
 * is saved as DOWNLOADED. call then moves the zip from its download path to its ready path,
 * removes the DownloadManager entry, clears the record's download ID and sends
 * FILE_DOWNLOAD_COMPLETE. The downloadID field is set inside the polling method and read
 * afterwards by the move and by every callback message, so it is -1 until polling starts.
 */
package org.jw.jwlanguage.service.file.task;

import android.app.DownloadManager;
import android.database.Cursor;

import java.io.File;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessage;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Monitors the progress of an ongoing download while it has not yet finished, recording status changes.
 * Upon completion, moves the file to its ready-for-install destination.
 */
public class FileDownloadMonitorTask implements ContentTask, Callable<Boolean> {

    /**
     * The polling loop below stops waiting after this many minutes.
     */
    public static final int NBR_MINUTES_TO_WAIT = 60;

    /**
     * Sleep between polls. With the 60-minute limit this allows about 3600 polls (3,600,000 ms /
     * 1000 ms).
     */
    private static final int THROTTLE = 1000; // in milliseconds, to prevent excessive CPU usage
    private ManifestFileListenerProxy callback;
    private int manifestFileID = -1;
    private long downloadID = -1;

    public static FileDownloadMonitorTask create(int manifestFileID) {
        return new FileDownloadMonitorTask(manifestFileID);
    }
    public static FileDownloadMonitorTask create(int manifestFileID, ManifestFileListenerProxy callback) {
        return new FileDownloadMonitorTask(manifestFileID, callback);
    }

    FileDownloadMonitorTask(int manifestFileID, ManifestFileListenerProxy callback) {
        if (manifestFileID < 1)
            throw new IllegalArgumentException("invalid manifestFileID: " + manifestFileID);
        this.manifestFileID = manifestFileID;
        this.callback = callback;
    }

    FileDownloadMonitorTask(int manifestFileID) {
        this(manifestFileID, null);
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public Boolean call() throws Exception {
        try {
            // The move only happens when polling saw the download complete; an interrupted thread
            // skips both and yields false.
            boolean completed = !Thread.currentThread().isInterrupted() && monitorDownloadUntilFinished();
            if (completed)
                moveCompletedDownload(downloadID);
            return completed;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    private boolean monitorDownloadUntilFinished() throws InterruptedException {

        boolean completed = false;
        ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFileID);
        if (manifestFile != null) {
            long startTime = System.currentTimeMillis();
            // Stored in the field so moveCompletedDownload and the callback messages use the same
            // ID.
            downloadID = manifestFile.getDownloadID();
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadID);
            int fileSize = manifestFile.getFileSize();
            int percentCompleted = 0;
            // Elapsed time is compared in milliseconds: 60 * 60000L is 3,600,000. The long literal
            // keeps the product in long arithmetic.
            while ((!completed) && (!Thread.currentThread().isInterrupted()) && (System.currentTimeMillis() - startTime < NBR_MINUTES_TO_WAIT * 60000L)) {
                // prevent excessive CPU usage and exhaustive disk reads
                try {
                    Thread.sleep(THROTTLE);
                } catch (InterruptedException e) {
                    // Re-setting the flag makes the loop condition false on its next check, though
                    // the current poll still runs to the end.
                    Thread.currentThread().interrupt();
                }
                // query the download
                Cursor cursor = App.getDownloadManager().query(query);
                // A null cursor, or no row for this ID, means the entry is gone from
                // DownloadManager, as after FileDownloadCancelTask removes it, so monitoring stops
                // with false.
                if ((cursor == null) || (!cursor.moveToNext())) {
                    if (cursor != null)
                        cursor.close();
                    JWLLogger.logInfo("It appears that download ID " + downloadID + " was canceled");
                    return false;
                }

                // A failed download never reaches its total, so the method returns false.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close();
                    return false;
                }

                // read the sizes
                int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int nbrBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                cursor.close();
                notifyCallbackDownloadProgress(bytesDownloaded);
                // Requiring a positive total avoids dividing by zero while the size is unknown; in
                // that case the previous percentage is kept. Example: 25,000,000 of 100,000,000
                // bytes gives 0.25 * 100 = 25.
                if (nbrBytes > 0)
                    percentCompleted = (int)(bytesDownloaded * 1.0f / nbrBytes * 100);
                JWLLogger.logDebug("Download progress for " + manifestFile.getFileNameForLogging() + ": " + percentCompleted + "% (" + bytesDownloaded/1000000 + "/" + nbrBytes/1000000 + " " + AppUtils.getTranslatedString(LocalizationTableKey.COMMON_MB) + ")");
                // check to see if the file has completed download
                completed = bytesDownloaded == fileSize || (nbrBytes > 0 && bytesDownloaded >= nbrBytes);
                if (completed) {
                    // A second progress message with the same full byte count is sent before the
                    // status is saved.
                    notifyCallbackDownloadProgress(bytesDownloaded);
                    // update the status
                    manifestFile.setFileStatus(ManifestFileStatus.DOWNLOADED);
                    DataManagerFactory.getManifestManager().saveManifestFile(manifestFile);
                    JWLLogger.logInfo("Updated status to " + ManifestFileStatus.DOWNLOADED.name() + " for manifest file: " + manifestFile.getFileNameForLogging());
                }
            }
            // report results to the log
            long millis = System.currentTimeMillis() - startTime;
            JWLLogger.logInfo("The download took " + AppUtils.formatMillis(millis) + " and finished " + (completed ? "successfully" : "unsuccessfully") + " for manifest file: " + manifestFile.getFileNameForLogging());
        } else {
            JWLLogger.logException(new RuntimeException("Couldn't obtain a manifest file for manifestFileID " + manifestFileID));
        }

        return completed;
    }

    private void moveCompletedDownload(long downloadID) {
        // get the destination zip file path
        ManifestFile manifestFile = DataManagerFactory.getManifestManager().getManifestFileByDownloadID(downloadID);
        if (manifestFile == null) {
            JWLLogger.logError("No manifest file exists for download ID: " + downloadID);
            return;
        }
        String srcPath, destPath;
        File file;
        try {
            srcPath = FileService.getManifestFileDownloadDestination(manifestFile);
            destPath = FileService.getManifestFileReadyDestination(manifestFile);
            file = new File(srcPath);
        } catch (Exception e) {
            JWLLogger.logException(e);
            return;
        }
        if (!file.exists()) {
            JWLLogger.logError("No zip file exists at: " + srcPath);
            return;
        }
        // rename it
        ManifestFileStatus status = null;
        File toFile = new File(destPath);
        // When renaming fails but the destination is already a file, nothing is logged as an
        // error, yet the status is not changed.
        if (file.renameTo(toFile)) {
            JWLLogger.logInfo("Moved zip file from " + srcPath + " to " + destPath);
            status = ManifestFileStatus.READY_FOR_INSTALL;
        } else {
            // only an error if the file is not already at the destination
            if (!toFile.isFile())
                JWLLogger.logException(new RuntimeException("Could not move zip file from " + srcPath + " to " + destPath));
        }

        // delete it from the downloads
        App.getDownloadManager().remove(downloadID);
        // update the manifest file status
        if (status != null)
            manifestFile.setFileStatus(status);
        // The download ID is cleared and saved in every case that reaches here. The status changes
        // to READY_FOR_INSTALL only after a successful rename.
        manifestFile.resetDownloadID();
        DataManagerFactory.getManifestManager().saveManifestFile(manifestFile);
        if (status != null)
            JWLLogger.logInfo("Updated status to " + status.name() + " for manifest file: " + manifestFile.getFileNameForLogging());
        // notify the callback that the download is complete
        notifyCallbackDownloadCompleted();
    }

    private void notifyCallbackDownloadProgress(int bytesDownloaded) {
        if (callback != null) {
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_DOWNLOAD_PROGRESS.ordinal(), manifestFileID, bytesDownloaded, downloadID));
        }
    }

    private void notifyCallbackDownloadCompleted() {
        if (callback != null) {
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_DOWNLOAD_COMPLETE.ordinal(), manifestFileID, -1, downloadID));
        }
    }
}
