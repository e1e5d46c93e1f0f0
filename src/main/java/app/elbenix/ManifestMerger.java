/*
 * Merges the staged JSON files of a manifest's pending versions into the latest one, then checks
 * the outcome. run loads the manifest, removes duplicate common files, and collects the current
 * version followed by the sorted published versions that are READY_TO_MERGE or MERGED.
 * groupFilesByPath then gathers each version's eligible staged JSON files under their remote URL.
 * mergeJsonFiles combines each group in parallel into the last version's staging directory, and
 * reconcileManifestVersions processes every version in parallel. findMergeErrors re-reads the
 * manifest to verify file statuses and staging directories. Each step must succeed before the next
 * runs; any failure is logged and run returns false.
 */
package app.elbenix;

import app.bridge.CmsFileCleanup;
import app.cms.install.JsonFileMerger;
import app.cms.sync.ManifestSearchOrReconcileTask;
import org.jw.mobile.android.core.model.ExecutorServiceOutcome;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.deck.ManifestMergeState;
import app.util.TextAndSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.user.CmsManifest;
import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class ManifestMerger extends ContentUpdateTaskBase {
    /** The CMS file repository the merge reads the versions' JSON files from. */
    public final Object cmsFileStore = org.koin.java.KoinJavaComponent.inject(ArchiveFileStore.class);

    /**
     * Runs one JsonFileMerger per map entry (remote URL to that URL's files, in version order) and
     * returns true only if none timed out and every future reported success. The map must not be
     * empty, because a pool of zero threads cannot be created, and the list must not be empty,
     * because last() throws. Both cases end in the catch and return false, and run avoids the
     * first by checking for an empty map.
     */
    public static boolean mergeJsonFiles(LinkedHashMap map, List list) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Every merger writes into the staging directory of the last version in the list,
            // which run arranges to be the highest sorted published version.
            String stagingDirectoryPath = ((CmsManifestVersion) kotlin.collections.CollectionsKt.last(list)).stagingDirectoryPath.getValue();
            int size = map.size();
            // Caps the pool at eight threads, so 3 files use 3 threads and 20 files use 8.
            int min = Math.min(8, map.size());
            ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(min);
            Iterable entrySet = map.entrySet();
            ArrayList mergers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entrySet, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) entrySet) {
                mergers.add(new JsonFileMerger(stagingDirectoryPath, (String) entry.getKey(), (List) entry.getValue()));
            }
            // Allows three minutes per file
            ExecutorServiceOutcome invokeAllWithTimeout = TextAndSizeUtils.invokeAllWithTimeout(newFixedThreadPool, mergers, size * 60L * 3);
            // A timeout is turned into an exception so it reaches the same catch as any other
            // failure and yields false.
            if (invokeAllWithTimeout.getTimedOut()) {
                throw new RuntimeException("Merging JSON files failed after a timeout of " + invokeAllWithTimeout.getTimeoutInSeconds() + " seconds!");
            }
            Iterable futures = invokeAllWithTimeout.getTaskFutures();
            ArrayList failedFutures = new ArrayList<>();
            for (Object future : futures) {
                // Each task's result is a Pair whose second value is the success flag; get() is
                // called only after invokeAllWithTimeout reported no timeout.
                if (!((Boolean) ((Pair) ((Future) future).get()).getSecond())) {
                    failedFutures.add(future);
                }
            }
            ArrayList failedFiles = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(failedFutures, 10));
            for (Future future : (ArrayList<Future>) failedFutures) {
                // The Pair's first value is the file key, which is collected so the exception can
                // name every failing file.
                failedFiles.add((String) ((Pair) future.get()).getFirst());
            }
            if (kotlin.collections.CollectionsKt.any(failedFiles)) {
                throw new RuntimeException("Merging JSON files failed for files: " + String.join(", ", failedFiles));
            }
            timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - currentTimeMillis) + "[ms] to merge all " + size + " JSON files using " + min + " threads");
            return true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return false;
        }
    }

    /**
     * Runs one ManifestSearchOrReconcileTask per version and returns true only if all finished in
     * time and each reported success. The list must be non-empty, since last() throws otherwise
     * and the method returns false.
     */
    public static boolean reconcileManifestVersions(List list) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            CmsManifestVersion latestVersion = (CmsManifestVersion) kotlin.collections.CollectionsKt.last(list);
            List<CmsManifestVersion> versions = list;
            ArrayList tasks = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(versions, 10));
            for (CmsManifestVersion cmsManifestVersion : versions) {
                // Only the element that is the same object as the last one gets the latest flag.
                // The comparison is by reference, not equals.
                tasks.add(new ManifestSearchOrReconcileTask(cmsManifestVersion, cmsManifestVersion == latestVersion));
            }
            // Uses at most two threads, so one version gets one thread and five versions get two.
            ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.min(2, tasks.size()));
            // Allows 60 seconds per version; for example, 3 versions give a 180 second timeout.
            ExecutorServiceOutcome invokeAllWithTimeout = TextAndSizeUtils.invokeAllWithTimeout(newFixedThreadPool, tasks, tasks.size() * 60L);
            if (invokeAllWithTimeout.getTimedOut()) {
                throw new RuntimeException("Reconciling manifest versions failed after a timeout of " + invokeAllWithTimeout.getTimeoutInSeconds() + " seconds!");
            }
            Iterable futures = invokeAllWithTimeout.getTaskFutures();
            ArrayList failedFutures = new ArrayList<>();
            for (Object future : futures) {
                if (!((Boolean) ((Pair) ((Future) future).get()).getSecond())) {
                    failedFutures.add(future);
                }
            }
            ArrayList failedVersions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(failedFutures, 10));
            for (Future future : (ArrayList<Future>) failedFutures) {
                // Here the Pair's first value is the version itself, so failures are reported by
                // version number below.
                failedVersions.add((CmsManifestVersion) ((Pair) future.get()).getFirst());
            }
            if (kotlin.collections.CollectionsKt.any(failedVersions)) {
                ArrayList versionNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(failedVersions, 10));
                for (CmsManifestVersion failedVersion : (ArrayList<CmsManifestVersion>) failedVersions) {
                    versionNumbers.add(failedVersion.getVersionNumber());
                }
                // A limit of -1 means no truncation, so every failed version number appears in the
                // message.
                String message = "Reconciling manifest versions failed for versions: " + kotlin.collections.CollectionsKt.joinToString(versionNumbers, ", ", "", "", -1, "...", null);
                throw new RuntimeException(message);
            }
            timber.log.Timber.Forest.i("Took " + (System.currentTimeMillis() - currentTimeMillis) + "[ms] to reconcile all " + list.size() + " manifest versions");
            return true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return false;
        }
    }

    @Override
    public final boolean run() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A missing manifest means there is nothing to merge, which counts as success.
            CmsManifest loadManifest = getManifestRepository().loadManifest();
            if (loadManifest == null) {
                timber.log.Timber.Forest.w("No manifest exists yet!");
                return true;
            }
            // Runs before any version is examined, so the JSON lookups below see files as left by
            // the cleanup.
            new CmsFileCleanup().removeDuplicateCommonFiles();
            ArrayList candidates = new ArrayList<>();
            // The current version, if any, goes first, so it is the "from" version in the start
            // log and the oldest element of every per-URL group.
            CmsManifestVersion currentVersion = loadManifest.getCurrentVersion();
            if (currentVersion != null) {
                candidates.add(currentVersion);
            }
            // Published versions are visited in their natural sort order, so the last accepted one
            // becomes the merge target.
            Iterator it = ((Iterable) kotlin.collections.CollectionsKt.sorted((Iterable) loadManifest.getPublishedVersions())).iterator();
            // Counts only accepted published versions; the current version does not count toward
            // it.
            int i = 0;
            while (it.hasNext()) {
                CmsManifestVersion cmsManifestVersion = (CmsManifestVersion) it.next();
                timber.log.Timber.Forest.i("Examining future manifest version: " + cmsManifestVersion);
                ManifestMergeState cmsManifestVersionStatus = cmsManifestVersion.getCmsManifestVersionStatus();
                if (cmsManifestVersionStatus == ManifestMergeState.READY_TO_MERGE || cmsManifestVersionStatus == ManifestMergeState.MERGED) {
                    candidates.add(cmsManifestVersion);
                    i++;
                } else {
                    timber.log.Timber.Forest.i("Skipping manifest version " + cmsManifestVersion.getVersionNumber() + " because its status is " + cmsManifestVersionStatus.name());
                }
            }
            // Without at least one accepted published version there is nothing to merge forward,
            // even when a current version exists.
            if (i < 1) {
                timber.log.Timber.Forest.i("Aborting because there aren't any future manifest versions");
                return true;
            }
            List versions = kotlin.collections.CollectionsKt.toList(candidates);
            // With two or more candidates and a MERGED last one, the work is already done. For
            // example, current plus one MERGED published version gives size 2 and aborts. A lone
            // MERGED published version with no current version gives size 1 and is merged again.
            if (versions.size() > 1 && ((CmsManifestVersion) kotlin.collections.CollectionsKt.last(versions)).getCmsManifestVersionStatus() == ManifestMergeState.MERGED) {
                timber.log.Timber.Forest.i("Aborting because the latest future manifest version has already been merged");
                return true;
            }
            timber.log.Timber.Forest logger2 = timber.log.Timber.Forest;
            logger2.i("Starting to merge " + versions.size() + " updates from " + ((CmsManifestVersion) kotlin.collections.CollectionsKt.first(versions)).getVersionNumber() + " to " + ((CmsManifestVersion) kotlin.collections.CollectionsKt.last(versions)).getVersionNumber() + "...");
            LinkedHashMap groupFilesByPath = groupFilesByPath(versions);
            // An empty grouping returns success early, which also keeps mergeJsonFiles from being
            // called with no files.
            if (groupFilesByPath.isEmpty()) {
                logger2.d("Aborting because no CmsFiles exist which are eligible to be merged; this should be investigated.");
                return true;
            }
            // Merge, reconcile and verification must run in this order: reconciliation acts on
            // merged output, and findMergeErrors checks the statuses it leaves behind.
            if (!mergeJsonFiles(groupFilesByPath, versions)) {
                throw new RuntimeException("Unexpected outcome during JSON merging!");
            }
            if (!reconcileManifestVersions(versions)) {
                throw new RuntimeException("Unexpected outcome during manifest reconciliation!");
            }
            // Any verification message fails the whole task, with all messages joined by newlines.
            List findMergeErrors = findMergeErrors();
            if (!findMergeErrors.isEmpty()) {
                throw new RuntimeException(kotlin.collections.CollectionsKt.joinToString(findMergeErrors, "\n", "", "", -1, "...", null));
            }
            logger2.i("Task duration: " + (System.currentTimeMillis() - currentTimeMillis) + "[ms]");
            return true;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return false;
        }
    }

    /**
     * Builds a map from remote URL to the staged JSON records that share it, across all given
     * versions. Entries keep the order in which URLs were first seen, and each list follows
     * version order. For example, if "a.json" is staged in versions 2 and 3, its entry holds the
     * version 2 record and then the version 3 record. A record is eligible only if it is not
     * MERGED_FORWARD, not installed, not IGNORED or ERROR, has a non-blank remote URL, and has an
     * existing cache file.
     */
    public final LinkedHashMap groupFilesByPath(List manifestVersions) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (CmsManifestVersion manifestVersion : (List<CmsManifestVersion>) manifestVersions) {
            ContentRepository4 fileStore = (ContentRepository4) ((Lazy) cmsFileStore).getValue();
            FileType.Companion companion = FileType.Companion;
            String versionNumber = manifestVersion.getVersionNumber();
            Iterable findJsonItems = ((ArchiveFileStore) fileStore).findJsonItems(versionNumber);
            ArrayList eligibleFiles = new ArrayList<>();
            for (Object item : findJsonItems) {
                FileInfo fileInfo = (FileInfo) item;
                if (FileStatus.MERGED_FORWARD == fileInfo.fileStatus || fileInfo.isInstalled()) {
                    continue;
                }
                FileStatus status = fileInfo.fileStatus;
                if (FileStatus.IGNORED == status || FileStatus.ERROR == status) {
                    continue;
                }
                String remoteUrl = fileInfo.remoteUrl;
                // The existence check here filters records before grouping; the loop below checks
                // the cache path again before adding.
                if (remoteUrl != null && !kotlin.text.StringsKt.isBlank(remoteUrl) && new File(getFileStorage().buildCachePath(fileInfo)).exists()) {
                    eligibleFiles.add(item);
                }
            }
            for (FileInfo fileInfo : (ArrayList<FileInfo>) eligibleFiles) {
                String remoteUrl = fileInfo.remoteUrl;
                Intrinsics.checkNotNull(remoteUrl);
                // A URL gets its list on first sight, so the map's key order follows the first
                // version that contains each URL.
                List filesForUrl = (List) linkedHashMap.get(remoteUrl);
                if (filesForUrl == null) {
                    filesForUrl = new ArrayList<>();
                }
                if (linkedHashMap.get(remoteUrl) == null) {
                    linkedHashMap.put(remoteUrl, filesForUrl);
                }
                String buildCachePath = getFileStorage().buildCachePath(fileInfo);
                // A blank cache path skips the record without a log entry; a non-blank path to a
                // missing file is logged as a warning.
                if (!kotlin.text.StringsKt.isBlank(buildCachePath)) {
                    if (new File(buildCachePath).exists()) {
                        filesForUrl.add(fileInfo);
                        continue;
                    }
                    timber.log.Timber.Forest.w("CmsFile refers to a staging file which doesn't exist on the file system: " + fileInfo);
                }
            }
        }
        Iterable entrySet = linkedHashMap.entrySet();
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entrySet, 10));
        // The copied map starts with a capacity of at least 16 entries.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(initialCapacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) entrySet) {
            // Each mutable working list is copied into a List for the returned map.
            linkedHashMap2.put(entry.getKey(), kotlin.collections.CollectionsKt.toList((Iterable) entry.getValue()));
        }
        return linkedHashMap2;
    }

    /**
     * Returns one message per inconsistency found after merging; an empty list means success. It
     * reloads the manifest so it sees the statuses written during reconciliation. It checks every
     * published version except those in ERROR, and returns an empty list when there is no
     * manifest.
     */
    public final List findMergeErrors() {
        ArrayList errors = new ArrayList<>();
        CmsManifest manifest = getManifestRepository().loadManifest();
        Iterable versions = (Iterable) (manifest != null ? kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList((Iterable) manifest.getPublishedVersions()))
                : EmptyList.INSTANCE);
        ArrayList checkedVersions = new ArrayList<>();
        for (Object version : versions) {
            if (((CmsManifestVersion) version).getCmsManifestVersionStatus() == ManifestMergeState.ERROR) {
                continue;
            }
            checkedVersions.add(version);
        }
        for (CmsManifestVersion cmsManifestVersion : (ArrayList<CmsManifestVersion>) checkedVersions) {
            ManifestMergeState cmsManifestVersionStatus = cmsManifestVersion.getCmsManifestVersionStatus();
            Object lazyFileStore = cmsFileStore;
            ContentRepository4 fileStore = (ContentRepository4) ((Lazy) lazyFileStore).getValue();
            FileType.Companion companion = FileType.Companion;
            ArchiveFileStore archiveFileStore = (ArchiveFileStore) fileStore;
            String versionNumber = cmsManifestVersion.getVersionNumber();
            for (FileInfo fileInfo : (ArrayList<FileInfo>) archiveFileStore.findJsonItems(versionNumber)) {
                // For a MERGED_FORWARD version, every JSON record must also be MERGED_FORWARD. The
                // continue only skips the MERGED check, which cannot apply to the same version.
                if (cmsManifestVersionStatus == ManifestMergeState.MERGED_FORWARD) {
                    FileStatus status = fileInfo.fileStatus;
                    if (FileStatus.MERGED_FORWARD != status) {
                        errors.add("CmsFile has status of " + status + " instead of MERGED_FORWARD: " + fileInfo);
                        continue;
                    }
                }
                // For a MERGED version, every JSON record must be READY_FOR_INSTALL.
                if (cmsManifestVersionStatus == ManifestMergeState.MERGED) {
                    FileStatus status = fileInfo.fileStatus;
                    if (FileStatus.READY_FOR_INSTALL == status) {
                        continue;
                    }
                    errors.add("CmsFile has status of " + status + " instead of READY_FOR_INSTALL: " + fileInfo);
                }
            }
            File file = new File(cmsManifestVersion.stagingDirectoryPath.getValue());
            // A MERGED_FORWARD version must have had its staging directory removed, and a MERGED
            // version must still have one.
            if (cmsManifestVersionStatus == ManifestMergeState.MERGED_FORWARD && file.exists()) {
                errors.add("Staging directory for MERGED_FORWARD manifest version was not deleted: " + file.getAbsolutePath());
            } else if (cmsManifestVersionStatus == ManifestMergeState.MERGED && !file.exists()) {
                errors.add("Staging directory for MERGED manifest version doesn't exist: " + file.getAbsolutePath());
            }
            if (cmsManifestVersionStatus == ManifestMergeState.MERGED) {
                // listFiles returns null when the directory is missing, which the check above
                // already reported, so the per-file checks are then skipped.
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        String localUrl = getFileStorage().toLocalUrl(file2);
                        // Each file left in a MERGED staging directory must have a database
                        // record, found by its local URL.
                        FileInfo findItemByCmsId = ((ArchiveFileStore) (ContentRepository4) ((Lazy) lazyFileStore).getValue()).findByLocalUrl(localUrl);
                        if (findItemByCmsId == null) {
                            errors.add("File on disk '" + file2.getAbsolutePath() + "' doesn't have a CmsFile record in the database");
                        } else {
                            String actualVersionNumber = findItemByCmsId.versionNbr;
                            // areEqual also compares nulls, so a record with no version number is
                            // reported as a mismatch.
                            if (!Intrinsics.areEqual(actualVersionNumber, versionNumber)) {
                                errors.add("Expected version number to be '" + versionNumber + "' but it's actually '" + actualVersionNumber + "'");
                            }
                        }
                    }
                }
            }
        }
        return kotlin.collections.CollectionsKt.toList(errors);
    }
}
