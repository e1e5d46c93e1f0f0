package org.jw.jwlanguage.service.file.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manifest.ManifestFile;
import org.jw.jwlanguage.data.manifest.ManifestFileStatus;
import org.jw.jwlanguage.service.file.ContentUpdateListenerProxy;
import org.jw.jwlanguage.service.file.ContentUpdateMessage;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.service.file.ContentUpdateState;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * This class is used to install update bundles that are ready to be installed.
 */
public class InstallContentUpdatesTask extends AbstractContentUpdatePipelineTask {

    /**
     * Factory method; the constructor is private, so instances are only created here.
     */
    public static InstallContentUpdatesTask create(ContentUpdateListenerProxy callback) {
        return new InstallContentUpdatesTask(callback);
    }

    private InstallContentUpdatesTask(ContentUpdateListenerProxy callback) {
        super(callback);
    }

    @Override
    public ContentUpdateState getStartingState() {
        return ContentUpdateState.UPDATES_READY_FOR_INSTALL;
    }

    @Override
    protected boolean canStart() {
        // A language download or install in progress blocks this task, in addition to the base
        // class checks; while one runs, super.canStart() is not consulted.
        return !FileService.isDownloadingOrInstallingLanguages() && super.canStart();
    }

    /**
     * Main logic to make this task work.
     * It gets a list of update bundles that are ready to be installed and installs them.
     * @return true if successful; otherwise false
     */
    @Override
    boolean doWork() throws Exception {
        // Keyed by update number; each value is the list of files in that bundle. Bundles are
        // installed in this map's iteration order.
        Map<Integer, List<ManifestFile>> updateBundles = DataManagerFactory.getManifestManager().getManifest()
                .getRelevantUpdateBundlesByStatus(ManifestFileStatus.READY_FOR_INSTALL);

        // A null or empty map counts as success, because there is nothing to install.
        if (updateBundles == null || updateBundles.isEmpty()) {
            JWLLogger.logWarning("No content updates are ready to be installed; we're up to date (current content " +
                    "version is " + ContentUpdatePipeline.getContentVersion() + ")");
            return true;
        }

        updateStatus(ContentUpdateState.UPDATES_INSTALLING, ContentUpdateMessage.UPDATES_INSTALLING);

        // Install each update bundle in turn; stop at the first one that fails.
        for (Map.Entry<Integer, List<ManifestFile>> updateBundle : updateBundles.entrySet()) {
            if (!installUpdateBundle(updateBundle.getKey(), updateBundle.getValue())) {
                // Only the failing pass returns to UPDATES_READY_FOR_INSTALL; bundles that
                // succeeded earlier in this loop have already had their content version
                // incremented.
                resetToStartingState();
                return false;
            }
        }

        updateStatus(ContentUpdateState.UPDATES_INSTALLED, ContentUpdateMessage.UPDATES_COMPLETED);
        // The pipeline is left IDLE, which is the starting state of InstallLatestManifestTask.
        ContentUpdatePipeline.setCurrentState(ContentUpdateState.IDLE);
        return true;
    }

    /**
     * Installs the update bundle for the specified content version by creating a list of FileInstallerTask
     * objects and executing them to install the files in each bundle.
     * @return true if successful; otherwise false
     */
    private boolean installUpdateBundle(Integer updateNumber, List<ManifestFile> manifestFiles) throws Exception {
        // The logged duration also covers marking the bundle and building the task list, not just
        // the installs.
        long startTime = System.currentTimeMillis();

        // Mark the update bundle as installing.
        DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.INSTALLING);

        /* Create a list of file installer tasks and execute them using a thread pool. */
        List<Callable<Boolean>> fileInstallerTasks = new ArrayList<>();
        for (ManifestFile file : manifestFiles) {
            // No listener is passed, so files report no progress of their own; overall progress
            // goes through updateStatus.
            fileInstallerTasks.add(FileInstallerTask.create(file, null));
        }

        /* Install all the files concurrently. */
        JWLLogger.logInfo("Starting file installation for update bundle " + updateNumber + "... " +
                "(current content version is " + ContentUpdatePipeline.getContentVersion() + ")");
        // One worker per available processor, so on 4 cores up to 4 files install at once.
        ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // invokeAll blocks until every task has finished, so the timing covers all files and each
        // get() below returns without waiting.
        List<Future<Boolean>> futures;
        try {
            futures = threadPool.invokeAll(fileInstallerTasks);
        } finally {
            threadPool.shutdown();
        }
        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to install files " +
                "for update bundle " + updateNumber);

        // One false result marks the whole bundle ERROR. A task that threw instead surfaces as an
        // ExecutionException from get(), which leaves doWork without setting ERROR.
        for (Future<Boolean> future : futures) {
            if (!future.get()) {
                DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.ERROR);
                return false;
            }
        }

        // If we made it this far, all files have been successfully installed.
        DataManagerFactory.getManifestManager().incrementContentVersion(updateNumber);
        return true;
    }
}
