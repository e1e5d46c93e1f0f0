/*
 * Repairs manifest and pipeline state left behind by interrupted work. cleanupCompleteFiles()
 * handles files for which isComplete() is true: those in INSTALLING or ERROR are reinstalled, and
 * those still DOWNLOADING get an install controller started. cleanupContentUpdates() then, unless
 * the pipeline is IDLE, resets incomplete active files to NEW or READY_FOR_INSTALL, stops update
 * downloads, and picks the pipeline state from which a silent resume continues. Install work is
 * handed to single-thread executors and is not awaited, so call() can return before it finishes.
 */
package org.jw.jwlanguage.service.file.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.data.manifest.ManifestFileMessageMediator;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.ContentUpdateState;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.service.file.ZipUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class FileCleanupTask implements ContentTask, Callable<Boolean> {

    /**
     * Listener proxy taken from the shared mediator and passed on to install controllers.
     */
    private final ManifestFileListenerProxy callback;

    public static FileCleanupTask create() {
        return new FileCleanupTask(ManifestFileMessageMediator.getInstance().getManifestFileListenerProxy());
    }

    private FileCleanupTask(ManifestFileListenerProxy callback) {
        this.callback = callback;
    }

    @Override
    public boolean requiresInternet() {
        return false;
    }

    @Override
    public Boolean call() throws Exception {
        Boolean result = false;

        // An InterruptedException restores the flag, which ends the loop with result false. Other
        // exceptions propagate out of call().
        while (!Thread.currentThread().isInterrupted()) {
            try {
                cleanupCompleteFiles();
                cleanupContentUpdates();
                result = true;
                break;
            } catch (InterruptedException e) {
                //propagate the interrupt
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }

    private void cleanupCompleteFiles() throws InterruptedException {
        // Copied into a new list so INSTALLING and ERROR files can be combined. Entries that are
        // not complete are left to cleanupContentUpdates().
        final List<ManifestFile> badFiles = new ArrayList<>(DataManagerFactory.getManifestManager().getManifestFilesByStatus(ManifestFileStatus.INSTALLING).values());
        badFiles.addAll(DataManagerFactory.getManifestManager().getManifestFilesByStatus(ManifestFileStatus.ERROR).values());

        if (!badFiles.isEmpty()) {
            JWLLogger.logWarning("Found " + badFiles.size() + " file(s) to clean up");

            for (ManifestFile manifestFile : badFiles) {
                if (manifestFile.isComplete()) {
                    reinstallCompleteFile(manifestFile);
                }
            }
        }


        final List<ManifestFile> downloadingFiles = new ArrayList<>(DataManagerFactory.getManifestManager().getManifestFilesByStatus(ManifestFileStatus.DOWNLOADING).values());

        int counter = 0;
        if (!downloadingFiles.isEmpty()) {
            for (ManifestFile manifestFile : downloadingFiles) {
                if (manifestFile.isComplete()) {
                    counter++;
                    // Each file gets its own executor. shutdown() lets the submitted controller
                    // finish in the background without waiting for it here.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // The listener is passed only when isCompleteLanguage() is true; other files
                    // install without notifications.
                    executor.submit(InstallFileControllerTask.create(manifestFile, manifestFile.isCompleteLanguage() ? callback : null));
                    executor.shutdown();
                }
            }
        }

        if (counter > 0) {
            JWLLogger.logInfo("Found " + counter + " language file(s) currently downloading");
        }
    }

    private void reinstallCompleteFile(ManifestFile manifestFile) throws InterruptedException {
        if (manifestFile != null && manifestFile.isComplete()) {

            // The language directory is deleted first, so the reinstall starts without its
            // previous contents.
            if (manifestFile.isCompleteLanguage()) {
                FileService.deleteLanguageDirectory(manifestFile.getLanguageCode());
                JWLLogger.logInfo("Deleted language directory '" + manifestFile.getLanguageCode() + "'");
            }

            // If the zip still has entries, the file is reset to READY_FOR_INSTALL so it installs
            // from that zip. Otherwise it is reset to NEW and must be downloaded again.
            final boolean zipFileExists = ZipUtil.countFilesInsideZip(manifestFile) > 0;

            resetStatus(manifestFile, zipFileExists ? ManifestFileStatus.READY_FOR_INSTALL : ManifestFileStatus.NEW);

            try {
                // The file is reloaded after the status reset, and the controller gets this fresh
                // copy instead of the object read before the reset.
                ManifestFile freshManifestFile = DataManagerFactory.getManifestManager().getManifestFile(manifestFile.getManifestFileID());

                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(InstallFileControllerTask.create(freshManifestFile, callback));
                executor.shutdown();
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
    }

    private void cleanupContentUpdates() throws InterruptedException {

        // In IDLE there is no update in progress, so no file status is reset.
        if (ContentUpdatePipeline.getCurrentState() != ContentUpdateState.IDLE) {

            List<ManifestFile> downloads = new ArrayList<>();
            List<ManifestFile> installs = new ArrayList<>();

            List<ManifestFile> activeFiles = new ArrayList<>(DataManagerFactory.getManifestManager().getActiveManifestFiles());

            for (ManifestFile updateFile : activeFiles) {
                if (!updateFile.isComplete()) {

                    // Download-phase statuses and ERROR go back to NEW. An INSTALLING file goes to
                    // READY_FOR_INSTALL when its zip still has entries, and to NEW otherwise.
                    // Files with other statuses are left unchanged.
                    if (updateFile.getFileStatus() == ManifestFileStatus.DOWNLOADING || updateFile.getFileStatus() == ManifestFileStatus.DOWNLOADED || updateFile.getFileStatus() == ManifestFileStatus.ERROR) {
                        downloads.add(updateFile);
                        resetStatus(updateFile, ManifestFileStatus.NEW);
                    } else if (updateFile.getFileStatus() == ManifestFileStatus.INSTALLING) {
                        boolean zipFileExists = (ZipUtil.countFilesInsideZip(updateFile) > 0);

                        if (zipFileExists) {
                            installs.add(updateFile);
                            resetStatus(updateFile, ManifestFileStatus.READY_FOR_INSTALL);
                        } else {
                            downloads.add(updateFile);
                            resetStatus(updateFile, ManifestFileStatus.NEW);
                        }
                    }
                }
            }

            // Update downloads are stopped before the new pipeline state is chosen.
            FileService.stopContentUpdateDownloads();

            // Downloads take priority: if any file needs downloading, the pipeline restarts from
            // UPDATES_AVAILABLE_FOR_DOWNLOAD even when other files could be installed. Both resume
            // branches save resumeContentUpdatesSilently as true.
            if (!downloads.isEmpty()) {
                App.saveSetting("resumeContentUpdatesSilently", true);
                ContentUpdatePipeline.setCurrentState(ContentUpdateState.UPDATES_AVAILABLE_FOR_DOWNLOAD);
                JWLLogger.logInfo("Content update downloads were interrupted, but should resume momentarily...");
            } else if (!installs.isEmpty()) {
                App.saveSetting("resumeContentUpdatesSilently", true);
                ContentUpdatePipeline.setCurrentState(ContentUpdateState.UPDATES_READY_FOR_INSTALL);
                JWLLogger.logInfo("Content update installs were interrupted, but should resume momentarily...");
            } else {
                // Nothing needs resuming, so the pipeline returns to IDLE.
                ContentUpdatePipeline.setCurrentState(ContentUpdateState.IDLE);
            }
        }
    }

    private void resetStatus(ManifestFile manifestFile, ManifestFileStatus newStatus) {
        JWLLogger.logInfo("Resetting status to " + newStatus.name() + " for " + manifestFile.getFileNameForLogging());
        DataManagerFactory.getManifestManager().updateManifestFileStatus(manifestFile.getManifestFileID(), newStatus);
    }

}
