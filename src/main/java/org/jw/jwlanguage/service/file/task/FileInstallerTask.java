/*
 * Installs one downloaded manifest file and saves INSTALLED or ERROR depending on the result. The
 * record is first marked INSTALLING; then the archive is unzipped, its update.sql is run against
 * the publication database, and renames.json and orphans.json are applied. These four steps run in
 * order and stop at the first failure. The callback gets a starting message before them and a
 * completed message after, whatever the outcome. On success, a complete language is recorded as an
 * analytics event, and a complete Gse or Android file marks the matching one-time task as
 * completed.
 */
package org.jw.jwlanguage.service.file.task;

import java.io.File;
import java.util.concurrent.Callable;

import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.LanguageInstalledAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessage;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.service.file.ZipUtil;
import org.jw.jwlanguage.service.file.task.unrepeatable.InstallAndroidTask;
import org.jw.jwlanguage.service.file.task.unrepeatable.InstallGseTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Installs manifest files
 */
public class FileInstallerTask implements ContentTask, Callable<Boolean> {

    public static final int NBR_MINUTES_TO_WAIT = 10;

    public static FileInstallerTask create(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        return new FileInstallerTask(manifestFile, callback);
    }

    private final ManifestFile manifestFile;
    private final int manifestFileID;
    private final String manifestFileDirectory;
    private final ManifestFileListenerProxy callback;

    FileInstallerTask(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        if (manifestFile == null)
            throw new IllegalArgumentException("manifestFile cannot be null");
        this.manifestFile = manifestFile;
        this.manifestFileID = manifestFile.getManifestFileID();
        String destFileName = manifestFile.getFileName();
        // The working directory is the app directory plus the file name without its .zip suffix,
        // so abc.zip gives <app directory>/abc. A name lacking .zip makes lastIndexOf return -1
        // and substring throw, so construction fails.
        this.manifestFileDirectory = FileService.getAppDirectory() + File.separator + destFileName.substring(0, destFileName.lastIndexOf(".zip"));
        this.callback = callback;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        // Interruption before starting returns false and leaves the status untouched.
        return !Thread.currentThread().isInterrupted() && installManifestFile();
    }

    private boolean installManifestFile() {

        long startTime = System.currentTimeMillis();
        String manifestFileNameForLog = manifestFile.getFileNameForLogging();
        DataManagerFactory.getManifestManager().updateManifestFileStatus(manifestFileID, ManifestFileStatus.INSTALLING);
        JWLLogger.logInfo("Updated status to " + ManifestFileStatus.INSTALLING.name() + " for manifest file: " + manifestFileNameForLog);
        notifyCallbackInstallStarting();

        // A failed step makes installFile return false, so the status below becomes ERROR and
        // the completion message is still sent.
        boolean success = installFile();

        ManifestFileStatus status = success ? ManifestFileStatus.INSTALLED : ManifestFileStatus.ERROR;
        DataManagerFactory.getManifestManager().updateManifestFileStatus(manifestFileID, status);
        JWLLogger.logInfo("Updated status to " + status.name() + " for manifest file: " + manifestFileNameForLog);
        notifyCallbackInstallCompleted();
        if (success) {
            // A complete language takes precedence; the Gse and Android checks only run when
            // isCompleteLanguage is false.
            if (manifestFile.isCompleteLanguage()) {
                JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(LanguageInstalledAnalyticsEvent.create(manifestFile.getLanguageCode()));
            } else if (manifestFile.isComplete()) {
                if (manifestFile.isGse()) {
                    InstallGseTask.create().markCompleted();
                } else if (manifestFile.isAndroid()) {
                    InstallAndroidTask.create().markCompleted();
                }
            }
        }
        long millis = System.currentTimeMillis() - startTime;
        JWLLogger.logInfo("The install took " + AppUtils.formatMillis(millis) + " for manifest file " + manifestFileNameForLog + " and finished with status " + status.name());
        return success;
    }

    private boolean installFile() {
        // The && chain short-circuits. For example, if the SQL step fails, renames and orphan
        // deletion never run and the result is false.
        return
                ZipUtil.unzip(manifestFile, callback)
                && executeSQL()
                && renameFiles()
                && deleteOrphanFiles();
    }

    private boolean executeSQL() {
        boolean success = true;
        String sqlFilePath = getSqlFileName();
        File sqlFile = new File(sqlFilePath);
        if (!sqlFile.exists()) {
            // A missing SQL script fails the install only for complete Gse or Android files; for
            // any other file it is logged and the step succeeds.
            if (manifestFile.isComplete() && (manifestFile.isGse() || manifestFile.isAndroid())) {
                JWLLogger.logException(new RuntimeException("No SQL file was found for " + manifestFile.getFileNameForLogging() + " at: " + sqlFile));
                return false;
            }
            JWLLogger.logInfo("No SQL file was found at: " + sqlFile);
        } else {
            try {
                // The script runs inside one transaction on the writable publication database. Any
                // exception is logged and counted as a failure, and the script is deleted only
                // after it ran without error.
                DatabaseUtil.executeSQLFileInTransaction(PublicationDatabase.getInstance().getWritableDatabase(), sqlFilePath);
                AppUtils.deleteFile(sqlFile); // no longer needed
            } catch (Exception e) {
                JWLLogger.logException(e);
                success = false;
            }
        }
        return success;
    }

    private boolean renameFiles() {
        boolean success = false;
        try {
            // The sub-task is called directly on this thread, not submitted elsewhere. An
            // exception is logged and treated the same as a false result.
            success = RenameFilesTask.create(getRenamesFileName()).call();
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
        return success;
    }

    private boolean deleteOrphanFiles() {
        boolean success = false;
        try {
            // As with renames, an exception counts as failure.
            success = DeleteOrphanFilesTask.create(getOrphansFileName()).call();
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
        return success;
    }

    /**
     * The three helper files sit at fixed names inside the unzipped directory.
     */
    private String getSqlFileName() {
        return manifestFileDirectory + File.separator + "update.sql";
    }

    private String getRenamesFileName() {
        return manifestFileDirectory + File.separator + "renames.json";
    }

    private String getOrphansFileName() {
        return manifestFileDirectory + File.separator + "orphans.json";
    }

    private void notifyCallbackInstallStarting() {
        if (callback != null) {
            // The message carries the manifest file ID and no object.
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_INSTALLATION_STARTING.ordinal(), manifestFileID, -1, null));
        }
    }

    private void notifyCallbackInstallCompleted() {
        if (callback != null) {
            callback.sendMessage(callback.obtainMessage(ManifestFileMessage.FILE_INSTALLATION_COMPLETED.ordinal(), manifestFileID, -1, null));
        }
    }
}
