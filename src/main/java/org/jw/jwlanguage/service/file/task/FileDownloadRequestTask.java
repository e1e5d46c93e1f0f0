/*
 * Starts a DownloadManager download for one manifest file and returns the new download ID. It
 * returns -1 instead when the thread is interrupted or the download manager is disabled.
 * requestFileDownload builds a request with buildDownloadRequest, removes any earlier download
 * still recorded on the file, enqueues the new one, saves the file as DOWNLOADING with the new ID
 * and sends FILE_DOWNLOAD_STARTED to the optional callback. Progress is left to
 * FileDownloadMonitorTask, which reads the saved ID.
 */
package org.jw.jwlanguage.service.file.task;

import android.app.DownloadManager;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessage;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Requests a manifest file download. Does not monitor the progress of the download.
 */
public class FileDownloadRequestTask implements ContentTask, Callable<Long> {

    public static final int NBR_SECONDS_TO_WAIT = 30;

    public static FileDownloadRequestTask create(ManifestFile manifestFile) {
        return new FileDownloadRequestTask(manifestFile);
    }
    public static FileDownloadRequestTask create(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        return new FileDownloadRequestTask(manifestFile, callback);
    }

    /**
     * The same object passed in is updated and saved, so the caller's instance sees the new status
     * and download ID.
     */
    private final ManifestFile manifestFile;
    private final int manifestFileID;
    private final String manifestFileName;
    private final ManifestFileListenerProxy callback;

    FileDownloadRequestTask(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        if (manifestFile == null)
            throw new IllegalArgumentException("manifestFile cannot be null");
        this.manifestFile = manifestFile;
        // The ID and name are captured at construction for the callback message and the log lines.
        this.manifestFileID = manifestFile.getManifestFileID();
        this.manifestFileName = manifestFile.getFileName();
        this.callback = callback;
    }

    FileDownloadRequestTask(ManifestFile manifestFile) {
        this(manifestFile, null);
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public Long call() throws Exception {
        // An interrupted thread or a disabled download manager both give -1 without queuing
        // anything.
        return !Thread.currentThread().isInterrupted() ? (App.isDownloadManagerEnabled() ?
                requestFileDownload(manifestFile) : -1) : -1;
    }

    private long requestFileDownload(ManifestFile manifestFile) {

        // The request is built before the old download is removed, so a failure to resolve the
        // destination path throws out of call with the earlier download still in place.
        DownloadManager.Request request = buildDownloadRequest(manifestFile);
        // Only positive IDs are removed; an ID of zero or less is skipped.
        if (manifestFile.getDownloadID() > 0) {
            App.getDownloadManager().remove(manifestFile.getDownloadID());
        }
        long downloadID = App.getDownloadManager().enqueue(request);
        JWLLogger.logInfo("Download ID for manifest file " + manifestFileName + ": " + downloadID);
        manifestFile.setFileStatus(ManifestFileStatus.DOWNLOADING);
        manifestFile.setDownloadID(downloadID);
        DataManagerFactory.getManifestManager().saveManifestFile(manifestFile);
        JWLLogger.logInfo("Updated status to " + ManifestFileStatus.DOWNLOADING.name() + " for manifest file: " + manifestFile.getFileNameForLogging());
        notifyCallbackDownloadStarted(manifestFileID, downloadID);
        return downloadID;
    }

    private DownloadManager.Request buildDownloadRequest(ManifestFile manifestFile) {

        String urlString = FileService.getManifestFileUrl(manifestFile);
        Uri sourceUrl = Uri.parse(urlString);
        DownloadManager.Request request = new DownloadManager.Request(sourceUrl);
        String destFileName = manifestFile.getFileName();
        request.setTitle("Downloading");
        request.setDescription(String.format("File: %s", destFileName));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        String destPath;
        try {
            destPath = FileService.getManifestFileDownloadDestination(manifestFile);
        } catch(Exception e) {
            // Any failure from resolving the path is rethrown unchecked and propagates out of
            // call.
            throw new RuntimeException(e);
        }
        File destFile = new File(destPath);
        JWLLogger.logInfo("Destination download file: " + destFile.getPath());
        // The file is written straight to the download destination, the same path
        // FileDownloadMonitorTask later moves it from.
        request.setDestinationUri(Uri.fromFile(destFile));

        boolean evaluateUserPreference = App.getLanguageState().hasPrimaryAndTargetLanguage();
        // allow mobile networks only when cellular internet is permitted
        int allowedNetworkTypes = App.hasInternetCellular(evaluateUserPreference) || App.hasInternetCellularOnce(evaluateUserPreference) ?
                DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_WIFI;
        request.setAllowedNetworkTypes(allowedNetworkTypes);

        return request;
    }

    private void notifyCallbackDownloadStarted(int manifestFileID, long downloadID) {
        if (callback != null) {
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_DOWNLOAD_STARTED.ordinal(), manifestFileID, -1, downloadID));
        }
    }
}
