/*
 * Pipeline step that downloads each relevant update bundle whose files are NEW, one bundle at a
 * time in map order. It runs only from UPDATES_AVAILABLE_FOR_DOWNLOAD with internet, moves the
 * shared state to UPDATES_DOWNLOADING, and on full success moves it to UPDATES_READY_FOR_INSTALL.
 * For each bundle it first submits download requests in parallel, then runs monitor tasks in
 * parallel that wait for each file. Futures from both phases are kept in lists. A failed bundle
 * marks its manifest version ERROR, restores the starting state and skips the remaining bundles.
 */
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
import org.jw.jwlanguage.util.JWLLogger;

public class DownloadContentUpdatesTask extends AbstractContentUpdatePipelineTask {

    /**
     * Futures from every bundle processed so far are added here and the list is never cleared. A
     * request result below 1 is treated as failure.
     */
    private List<Future<Long>> downloadRequestFutures = new ArrayList<>();
    /**
     * Monitor futures, likewise added across bundles; a false result is treated as failure.
     */
    private List<Future<Boolean>> downloadMonitorFutures = new ArrayList<>();

    public static DownloadContentUpdatesTask create(ContentUpdateListenerProxy callback) {
        return new DownloadContentUpdatesTask(callback);
    }

    private DownloadContentUpdatesTask(ContentUpdateListenerProxy callback) {
        super(callback);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public synchronized List<Future<Long>> getDownloadRequestFutures() {
        return downloadRequestFutures;
    }

    public synchronized List<Future<Boolean>> getDownloadMonitorFutures() {
        return downloadMonitorFutures;
    }

    @Override
    public boolean requiresInternet() {
        return true;
    }

    @Override
    public ContentUpdateState getStartingState() {
        return ContentUpdateState.UPDATES_AVAILABLE_FOR_DOWNLOAD;
    }

    @Override
    boolean doWork() throws Exception {
        // Bundles are keyed by update number and include only files with status NEW.
        Map<Integer, List<ManifestFile>> updateBundles = DataManagerFactory.getManifestManager().getManifest().getRelevantUpdateBundlesByStatus(ManifestFileStatus.NEW);

        // Having nothing to download counts as success and leaves the state unchanged.
        if (updateBundles == null || updateBundles.isEmpty()) {
            JWLLogger.logWarning("Aborting because there aren't any relevant updates to download");
            return true;
        }

        updateStatus(ContentUpdateState.UPDATES_DOWNLOADING, ContentUpdateMessage.UPDATES_DOWNLOADING);

        Iterator<Map.Entry<Integer, List<ManifestFile>>> iterator = updateBundles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<ManifestFile>> updateBundle = iterator.next();
            // The first bundle that fails stops the loop, so later bundles are not attempted.
            if (!downloadUpdateBundle(updateBundle.getKey(), updateBundle.getValue())) {
                resetToStartingState();
                return false;
            }
        }

        updateStatus(ContentUpdateState.UPDATES_READY_FOR_INSTALL, ContentUpdateMessage.UPDATES_READY_FOR_INSTALL);
        return true;
    }

    private boolean downloadUpdateBundle(Integer updateNumber, List<ManifestFile> manifestFiles) throws InterruptedException {
        // Because && short-circuits, the wait phase runs only if every download request succeeded.
        return requestDownloads(updateNumber, manifestFiles) && waitForDownloads(updateNumber, manifestFiles);
    }

    private boolean requestDownloads(Integer updateNumber, List<ManifestFile> manifestFiles) throws InterruptedException {
        final long startTime = System.currentTimeMillis();

        // The whole manifest version is marked DOWNLOADING before its files are examined.
        DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.DOWNLOADING);

        List<Callable<Long>> downloadRequestTasks = new ArrayList<>();

        for (ManifestFile manifestFile : manifestFiles) {
            // Files already DOWNLOADING or DOWNLOADED are not requested again, but
            // waitForDownloads() still monitors them.
            if (manifestFile.getFileStatus() != ManifestFileStatus.DOWNLOADING && manifestFile.getFileStatus() != ManifestFileStatus.DOWNLOADED) {
                downloadRequestTasks.add(FileDownloadRequestTask.create(manifestFile));
            } else {
                JWLLogger.logInfo("Manifest file is already downloading: " + manifestFile.getFileNameForLogging());
            }
        }

        JWLLogger.logInfo("Starting to queue up download requests for update bundle " + updateNumber + "... (current content version is " + ContentUpdatePipeline.getContentVersion() + ")");

        // Pool size follows the processor count; for example, 4 cores run up to 4 request tasks at
        // once.
        final ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        try {
            // invokeAll blocks until every request task finishes, and its InterruptedException
            // propagates to call(). The finally block shuts the pool down either way.
            downloadRequestFutures.addAll(threadPool.invokeAll(downloadRequestTasks));
        } finally {
            threadPool.shutdown();
        }

        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to request downloads for update bundle " + updateNumber + " (current content version is " + ContentUpdatePipeline.getContentVersion() + ")");

        try {
            for (Future<Long> future : downloadRequestFutures) {
                // get() rethrows a task's exception wrapped in ExecutionException. Both that and a
                // result below 1 reach the catch below, which marks the version ERROR.
                if (future.get() < 1) {
                    throw new RuntimeException("Update file failed to download");
                }
            }
        } catch (Exception e) {
            DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.ERROR);
            return false;
        }

        return true;
    }

    private boolean waitForDownloads(Integer updateNumber, List<ManifestFile> manifestFiles) throws InterruptedException {
        final long startTime = System.currentTimeMillis();

        List<Callable<Boolean>> downloadMonitorTasks = new ArrayList<>();

        for (ManifestFile manifestFile : manifestFiles) {
            // Every file in the bundle is monitored, including files that were not requested in
            // this run.
            downloadMonitorTasks.add(FileDownloadMonitorTask.create(manifestFile.getManifestFileID()));
        }

        JWLLogger.logInfo("Waiting for downloads to complete for update bundle " + updateNumber + "... (current content version is " + ContentUpdatePipeline.getContentVersion() + ")");

        final ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        try {
            downloadMonitorFutures.addAll(threadPool.invokeAll(downloadMonitorTasks));
        } finally {
            threadPool.shutdown();
        }

        JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime) + "[ms] to complete downloads for update bundle " + updateNumber + " (current content version is " + ContentUpdatePipeline.getContentVersion() + ")");

        try {
            for (Future<Boolean> future : downloadMonitorFutures) {
                // A false result or any task exception marks the version ERROR. Only when every
                // monitor reports true is the version set to READY_FOR_INSTALL.
                if (!future.get()) {
                    throw new RuntimeException("Update file failed to download");
                }
            }

            DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.READY_FOR_INSTALL);

        } catch (Exception e) {
            DataManagerFactory.getManifestManager().updateManifestVersionStatus(updateNumber, ManifestFileStatus.ERROR);
            return false;
        }

        return true;
    }

}
