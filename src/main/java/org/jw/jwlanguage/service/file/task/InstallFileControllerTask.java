/*
 * Drives one manifest file through download and installation, choosing the first step from the
 * file's current status. Each step is a separate task submitted to this instance's single-thread
 * executor and awaited with its own timeout, so the steps run one after another. A failed or
 * timed-out step yields false. An interruption is passed up to call(), which stops the executor
 * and reports false. After a successful install of a complete language, a content update check is
 * started.
 */
package org.jw.jwlanguage.service.file.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileListenerProxy;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class InstallFileControllerTask implements ContentTask, Callable<Boolean> {

    public static InstallFileControllerTask create(ManifestFile manifestFile) {
        return new InstallFileControllerTask(manifestFile);
    }

    public static InstallFileControllerTask create(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        return new InstallFileControllerTask(manifestFile, callback);
    }

    /**
     * The callback may be null; it is only handed on to the download, monitor and installer tasks.
     */
    InstallFileControllerTask(ManifestFile manifestFile, ManifestFileListenerProxy callback) {
        if (manifestFile == null) {
            throw new IllegalArgumentException("manifestFile cannot be null");
        }
        this.manifestFile = manifestFile;
        this.callback = callback;
    }

    InstallFileControllerTask(ManifestFile manifestFile) {
        this(manifestFile, null);
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    /**
     * Created per instance by the initializer below; having a single thread means one step's task
     * never overlaps the next.
     */
    private ExecutorService threadPool;
    private final ManifestFile manifestFile;
    private final ManifestFileListenerProxy callback;

    {
        threadPool = Executors.newSingleThreadExecutor();
    }

    @Override
    public Boolean call() throws Exception {
        boolean success;
        // Runs at most twice: after an InterruptedException the interrupt flag is restored, so the
        // second pass sees it and exits with false without retrying.
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    success = false;
                    break;
                }
                long startTime = System.currentTimeMillis();
                success = startOrResumeFileInstallation();
                JWLLogger.logInfo("Took " + AppUtils.formatMillis(System.currentTimeMillis() - startTime) + " to download" +
                        " & install " + manifestFile.getFileNameForLogging());
                break;
            } catch (InterruptedException e) {
                JWLLogger.logInfo(getClass().getSimpleName() + " was interrupted: " + e);
                // Cancels any step still running on the executor so it does not keep working after
                // this task gives up.
                threadPool.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        threadPool.shutdown();
        return success;
    }

    /**
     * Depending on the file installation status, this method will determine what steps to take to
     * download, install, and otherwise process the file.
     */
    private boolean startOrResumeFileInstallation() throws InterruptedException {
        boolean success = true;
        switch (manifestFile.getFileStatus()) {
            case NEW:
                if (requestDownload() && waitForDownloadToFinish() && doInstall()) {
                    postInstall();
                } else {
                    success = false;
                }
                break;
            case DOWNLOADING:
                // If waiting or installing fails, control falls into the READY_FOR_INSTALL case,
                // so a DOWNLOADING file gets one more doInstall attempt before failure is
                // reported.
                if (waitForDownloadToFinish() && doInstall()) {
                    postInstall();
                    break;
                }
                // Otherwise fall through and attempt the install.
            case READY_FOR_INSTALL:
                if (doInstall()) {
                    postInstall();
                } else {
                    success = false;
                }
                break;
            default:
                success = false;
                break;
        }
        return success;
    }

    private boolean requestDownload() throws InterruptedException {
        boolean requested = false;
        try {
            // Waits at most 30 seconds; a timeout or task failure lands in the catch below and
            // returns false. Only a positive download ID counts as requested.
            Long downloadID = threadPool.submit(FileDownloadRequestTask.create(manifestFile, callback))
                    .get(30L, TimeUnit.SECONDS);
            if (downloadID > 0) {
                requested = true;
            }
        } catch (InterruptedException ie) {
            // Rethrown rather than swallowed so call() can shut the executor down and report
            // false.
            throw ie;
        } catch (Exception e) {
            // A SecurityException cause on SDK 23 or higher is logged only when the app is ready;
            // any other failure is logged.
            if (!(e.getCause() instanceof SecurityException && BuildConfigUtil.isSdk23OrHigher())) {
                JWLLogger.logException(e);
            }
            else if(AppUtils.isAppReady()) {
                JWLLogger.logException(e);
            }
        }
        return requested;
    }

    private boolean waitForDownloadToFinish() throws InterruptedException {
        boolean success;
        try {
            // Allows up to 60 minutes for the monitor to report completion; a timeout is treated
            // like any other failure.
            success = threadPool.submit(FileDownloadMonitorTask.create(manifestFile.getManifestFileID(), callback))
                    .get(60L, TimeUnit.MINUTES);
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            JWLLogger.logException(e);
            success = false;
        }
        return success;
    }

    private boolean doInstall() throws InterruptedException {
        boolean success;
        try {
            success = threadPool.submit(FileInstallerTask.create(manifestFile, callback))
                    .get(10L, TimeUnit.MINUTES);
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            JWLLogger.logException(e);
            success = false;
        }
        return success;
    }

    private void postInstall() {
        // Only a complete-language file triggers a content update check; other files finish here.
        if (manifestFile.isCompleteLanguage()) {
            FileService.checkForContentUpdates();
        }
    }
}
