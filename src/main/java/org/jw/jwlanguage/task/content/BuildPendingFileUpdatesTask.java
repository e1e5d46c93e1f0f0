/*
 * Rebuilds the pending file update cache for the merged manifest version. doWork reads that
 * version into a field, and buildPendingFileUpdates then uses it. buildPendingFileUpdates clears
 * the cache and runs the common-content task on the calling thread. It then runs one
 * language-content task per installed language on a two-thread pool, waits under a timeout that
 * grows with the language count, and checks every result. It finally saves the required download
 * size as a user preference. Any failure clears the cache again and makes the task report false.
 */
package org.jw.jwlanguage.task.content;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

class BuildPendingFileUpdatesTask extends AbstractContentUpdatePipelineTask {
    public static BuildPendingFileUpdatesTask create() {
        return new BuildPendingFileUpdatesTask();
    }

    private CmsManifestVersion cmsManifestVersion;

    private BuildPendingFileUpdatesTask() {
        super(null);
    }

    @Override
    public ContentUpdateState getStartingState() {
        return null;
    }

    @Override
    boolean doWork() throws Exception {
        boolean result = true;
        // A thread that is already interrupted skips all work and reports false.
        if (!Thread.currentThread().isInterrupted()) {
            try {
                long startTime = System.currentTimeMillis();
                // The version is kept in a field so that buildPendingFileUpdates and both log
                // lines use the same version; it must be set before buildPendingFileUpdates runs.
                cmsManifestVersion = DataManagerFactory.INSTANCE.getManifestManager().getManifest().getMergedVersion();
                if (cmsManifestVersion != null) {
                    JWLLogger.logInfo("Starting to build pending file updates for version: " + cmsManifestVersion.getVersionNumber());
                    result = buildPendingFileUpdates();
                    JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms] for version: " + cmsManifestVersion.getVersionNumber());
                }
                else {
                    // A missing manifest version is not a failure, so result stays true.
                    JWLLogger.logInfo("Aborting because no content update manifest version exists");
                }
            }
            catch (Exception e) {
                JWLExceptionUtils.handle(e);
                // Restores the interrupt flag after a failure, so a later doWork on this thread
                // would take the false branch.
                Thread.currentThread().interrupt();
                result = false;
            }
        }
        else {
            result = false;
        }

        return result;
    }

    private boolean buildPendingFileUpdates() {
        boolean result = true;
        // Only the per-language tasks use these two threads; the common-content task runs on the
        // caller.
        ExecutorService threadPool = Executors.newFixedThreadPool(2);
        try {
            // Cleared first so entries from an earlier run do not mix with this one.
            DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().clear();

            // Common content must succeed before any language task is submitted.
            if (!BuildPendingFileUpdatesCommonContentTask.create(cmsManifestVersion).call()) {
                throw new RuntimeException("Pending file updates task failed for common content");
            }

            Map<String, Future<Boolean>> taskFutures = new ConcurrentHashMap<>();
            Set<String> installedLanguages = DataManagerFactory.INSTANCE.getCmsFileManager().getInstalledLanguageCodes();
            for (String installedLanguage : installedLanguages) {
                taskFutures.put(installedLanguage, threadPool.submit(BuildPendingFileUpdatesLanguageContentTask.create(cmsManifestVersion, installedLanguage)));
            }

            threadPool.shutdown();
            // The wait allows 180 seconds per installed language as one overall limit; for
            // example, three languages give 540 seconds.
            int timeoutInSeconds = taskFutures.size() * 60 * 3;
            boolean timedOut;
            if (!threadPool.awaitTermination(timeoutInSeconds, TimeUnit.SECONDS)) {
                timedOut = true;
            }
            else {
                timedOut = false;
            }

            if (timedOut) {
                throw new RuntimeException("Timeout of " + timeoutInSeconds + " seconds reached!");
            }

            for (Map.Entry<String, Future<Boolean>> taskFutureEntry : taskFutures.entrySet()) {
                String languageCode = taskFutureEntry.getKey();
                Future<Boolean> taskFuture = taskFutureEntry.getValue();
                // The pool has terminated, so get returns at once; a task that threw surfaces here
                // as an exception and lands in the catch below.
                if (!taskFuture.get()) {
                    throw new RuntimeException("Pending file updates task failed for language content '" + languageCode + "'");
                }
            }

            BigDecimal downloadSize = DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().getRequiredFileDownloadSizeMBs();
            // Sizes under 1 MB are stored as 1, and larger sizes are truncated, so 12.7 MB is
            // saved as 12.
            DataManagerFactory.INSTANCE.getUserPreferenceManager().saveUserPreference(UserPreference.CONTENT_UPDATE_SIZE, downloadSize.floatValue() < 1.0 ? 1 : downloadSize.intValue());

        }
        catch (Exception e) {
            JWLLogger.logException(e);
            result = false;
            // Clearing on failure keeps partial results from one language out of the cache.
            DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().clear();
        }
        finally {
            // Interrupts language tasks that are still running when an exception, such as the
            // timeout, ends the wait early.
            threadPool.shutdownNow();
        }
        return result;
    }
}
