/*
 * Merges staged JSON content from pending future manifest versions into the newest version's
 * staging directory, then reconciles each involved version and checks the result. doWork runs the
 * pipeline in order: clean up duplicate CmsFile records, collect the current version plus eligible
 * future versions, group their staged JSON files by file name, merge each group in a thread pool,
 * then reconcile each version in a second pool. A stage that fails throws, and doWork's catch
 * turns that into false. validateState then compares database statuses and staging directories
 * against each future version's status.
 */
package org.jw.jwlanguage.task.content

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.math.min

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.runInParallel

import timber.log.Timber

/**
 * Content-update pipeline step with no starting state and a 30-minute limit (30 × 60 = 1800
 * seconds).
 */
@ExperimentalSerializationApi
class MergeUpdatesTask : AbstractContentUpdatePipelineTask() {

    override fun getStartingState(): ContentUpdateState? = null
    override fun getTimeoutInSeconds(): Int = 30 * 60

    override fun doWork(): Boolean {
        val startTime = System.currentTimeMillis()
        try {
            // Runs synchronously through call() before any version is examined; if it throws, the
            // catch below returns false.
            CleanUpDuplicateCmsFilesTask().call()

            // Step 1: Identify manifest versions which need to be merged

            // First, identify the "base" version (i.e. the current manifest version)
            val relevantManifestVersions = arrayListOf<CmsManifestVersion>()

            val manifest = DataManagerFactory.manifestManager.getManifest()
            if (manifest != null) {
                // When present, the current version goes in first, so updates.first() later names
                // it and its files lead each per-name list.
                val baseManifestVersion = manifest.currentManifestVersion
                if (baseManifestVersion != null) {
                    relevantManifestVersions.add(baseManifestVersion)
                }
            }

            // Next, add future versions which are ready to be merged or already merged
            val futureManifestVersions = manifest?.futureManifestVersions?.sorted()
            // Counts only future versions, not the base version, so a manifest with just a current
            // version aborts below.
            var futureVersionCount = 0
            if (manifest != null && futureManifestVersions != null) {
                for (manifestVersion in futureManifestVersions) {
                    Timber.d("Examining future manifest version: $manifestVersion")
                    // Any other status, such as ERROR or MERGED_FORWARD, is skipped. MERGED
                    // versions stay in so their staged files take part in the merge again.
                    if (manifestVersion.versionStatus == VersionStatus.READY_TO_MERGE
                        || manifestVersion.versionStatus == VersionStatus.MERGED) {

                        relevantManifestVersions.add(manifestVersion)
                        futureVersionCount++
                    } else {
                        Timber.i("Skipping manifest version ${manifestVersion.versionNumber} because its status is ${manifestVersion.versionStatus.name}")
                    }
                }
            }

            // Nothing to merge is not a failure, so the task reports success.
            if (futureVersionCount < 1) {
                Timber.i("Aborting because there aren't any future manifest versions")
                return true
            }

            val updates = relevantManifestVersions.toList()
            // After sorting in natural order, the last entry is the newest eligible future
            // version. Example: base 5 with futures 6 MERGED and 7 MERGED aborts; 6 MERGED with 7
            // READY_TO_MERGE proceeds. With no base version and a single MERGED future, size is 1
            // and the merge still runs.
            if (updates.size > 1 && updates.last().versionStatus == VersionStatus.MERGED) {
                Timber.i("Aborting because the latest future manifest version has already been merged")
                DataManagerFactory.manifestManager.logVersionHistory()
                return true
            }

            Timber.i("Starting to merge ${updates.size} updates from ${updates.first().versionNumber} to ${updates.last().versionNumber}...")
            val sourceJsonFilesByFileName = identifySourceJsonFiles(updates)
            if (sourceJsonFilesByFileName.isEmpty()) {
                Timber.w("Aborting because no CmsFiles exist which are eligible to be merged; this should be investigated.")
                return true
            }

            // Each helper catches its own exceptions and returns false, so this rethrow is what
            // sends doWork to its catch and makes it return false.
            if (!mergeJsonIntoTemporaryFiles(updates, sourceJsonFilesByFileName)) {
                throw RuntimeException("Unexpected outcome during JSON merging!")
            }

            if (!reconcileManifestVersions(updates)) {
                throw RuntimeException("Unexpected outcome during manifest reconciliation!")
            }
            
            // Validate final state
            val result = validateState()
            // Any inconsistency fails the task, with every message joined by newlines into one
            // exception.
            if (result.isNotEmpty())
            throw RuntimeException(result.joinToString("\n"))

            Timber.i("Task duration: ${System.currentTimeMillis() - startTime}[ms]")
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Builds a map from file name to the CmsFiles that carry it, in version order. The linked map
     * keeps first-seen name order, and each list runs from oldest to newest version because
     * versions are iterated in list order.
     */
    private fun identifySourceJsonFiles(relevantManifestVersions: List<CmsManifestVersion>): Map<String, List<CmsFile>> {
        val sourceJsonFilesByFileName = linkedMapOf<String, MutableList<CmsFile>>()

        for (manifestVersion in relevantManifestVersions) {
            RepositoryFactory.cmsFileRepository.getCmsFilesByTypeAndVersion(FileType.JSON, manifestVersion.versionNumber)
                .filter {
                    val fileName = it.fileName
                    // Only JSON files that are not merged forward, installed, ignored or in error,
                    // that have a non-blank name, and whose staging file exists are eligible.
                    return@filter !it.isMergedForward()
                            && !it.isInstalled()
                            && !it.isIgnored()
                            && !it.isError()
                            && !fileName.isNullOrBlank()
                            && File(FileSystemUtil.getStagingDestination(it)).exists()
                }
                .forEach { cmsFile ->
                    val fileName = cmsFile.fileName!!
                    // Creates the list for a new name and stores it once, so later versions append
                    // to the same list.
                    val sourceCmsFiles = sourceJsonFilesByFileName[fileName] ?: arrayListOf()
                    if (!sourceJsonFilesByFileName.containsKey(fileName)) {
                        sourceJsonFilesByFileName[fileName] = sourceCmsFiles
                    }

                    val stagingDestination = FileSystemUtil.getStagingDestination(cmsFile)
                    // Staging existence is checked again here, and a missing file is logged
                    // instead of added.
                    if (!stagingDestination.isBlank()) {
                        if (File(stagingDestination).exists()) {
                            sourceCmsFiles.add(cmsFile)
                        } else {
                            Timber.e("CmsFile refers to a staging file which doesn't exist on the file system: $cmsFile")
                        }
                    }
                }
        }

        // Convert to immutable
        val immutableMap = linkedMapOf<String, List<CmsFile>>()
        // Copies each mutable list with toList so callers get List values.
        for (entry in sourceJsonFilesByFileName.entries) {
            immutableMap[entry.key] = entry.value.toList()
        }

        return immutableMap
    }

    private fun mergeJsonIntoTemporaryFiles(
        relevantManifestVersions: List<CmsManifestVersion>,
        sourceJsonFilesByFileName: Map<String, List<CmsFile>>,
    ): Boolean {
        // Step 2: Merge previous updates into temporary JSON files...
        return try {
            val startTime = System.currentTimeMillis()

            // Every merge writes into the newest version's staging directory.
            val stagingDirectory = relevantManifestVersions.last().getStagingDirectory(true)

            // Step 2a: Asynchronously merge individual JSON files...
            val futTasks = sourceJsonFilesByFileName.entries
                .map { entry -> MergeJsonFilesTask(entry.key, stagingDirectory, entry.value) }
                .toList()

            // Pool size is the smaller of 8 and the number of file names. doWork returns early on
            // an empty map, so the size is at least 1. Example: 3 names give 3 threads.
            val sysCores = 8
            val executorService =
                Executors.newFixedThreadPool(min(sysCores, sourceJsonFilesByFileName.size))
            // Overall timeout is 180 per file, reported as timeoutInSeconds. Example: 10 files
            // give 1800.
            val outcome = executorService.runInParallel(futTasks, futTasks.size * 60L * 3)
            if (outcome.timedOut) {
                throw RuntimeException("Merging JSON files failed after a timeout of ${outcome.timeoutInSeconds} seconds!")
            }

            // Examine outcomes
            val successOutcome: (t: Any?) -> Boolean = { t -> ((t as Future<*>).get() as Pair<*, *>).second as Boolean }
            // Each future's result is read as a Pair whose second element is the success flag;
            // filterNot keeps the failures. A result of another shape throws a cast exception,
            // which the catch below turns into false.
            val failedTasks = outcome.taskFutures.filterNot(successOutcome)
            // The Pair's first element is the file name, collected for the error message.
            val failedFileNames = failedTasks.map {
                val futResult = it.get() as Pair<*, *>
                futResult.first as String
            }

            if (failedFileNames.any()) {
                throw RuntimeException("Merging JSON files failed for files: ${failedFileNames.joinToString(", ")}")
            }

            Timber.i("Took ${System.currentTimeMillis() - startTime}[ms] to merge all ${futTasks.size} JSON files")
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Runs one ReconcileManifestVersionTask per version. Only the newest version is flagged as
     * latest, matched by reference identity with ===.
     */
    private fun reconcileManifestVersions(relevantManifestVersions: List<CmsManifestVersion>): Boolean {
        return try {
            val startTime = System.currentTimeMillis()

            val latestVersion = relevantManifestVersions.last()
            val futTasks = relevantManifestVersions
                .map { ReconcileManifestVersionTask(it, it === latestVersion) }
                .toList()

            // At most 2 threads; the list always holds at least one version here.
            val sysCores = 2
            val executorService = Executors.newFixedThreadPool(min(sysCores, futTasks.size))
            // Allows 60 per version. Example: 3 versions give 180.
            val outcome = executorService.runInParallel(futTasks, futTasks.size * 60L)
            if (outcome.timedOut) {
                throw RuntimeException("Reconciling manifest versions failed after a timeout of ${outcome.timeoutInSeconds} seconds!")
            }

            // Examine outcomes
            val successOutcome: (t: Any?) -> Boolean = { t -> ((t as Future<*>).get() as Pair<*, *>).second as Boolean }
            val failedTasks = outcome.taskFutures.filterNot(successOutcome)
            // Here the Pair's first element is the CmsManifestVersion itself, and its
            // versionNumber goes into the message.
            val failedVersions = failedTasks.map {
                val futResult = it.get() as Pair<*, *>
                futResult.first as CmsManifestVersion
            }

            if (failedVersions.any()) {
                throw RuntimeException("Reconciling manifest versions failed for versions: " + failedVersions.map { it.versionNumber }.joinToString(", ")
                )
            }

            Timber.i("Took ${System.currentTimeMillis() - startTime}[ms] to reconcile all ${relevantManifestVersions.size} manifest versions")
            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Returns one message per inconsistency; an empty list means the state is consistent.
     */
    private fun validateState(): List<String> {
        val errorMessages = arrayListOf<String>()

        val manifest = DataManagerFactory.manifestManager.getManifest()
        val futManifestVersions = (manifest?.futureManifestVersions?.toList()?.sorted() ?: emptyList())
            .filterNot { it.versionStatus == VersionStatus.ERROR }

        // A null manifest yields no versions to check, and ERROR versions are left out.
        for (manifestVersion in futManifestVersions) {
            val versionStatus = manifestVersion.versionStatus
            val versionNumber = manifestVersion.versionNumber
            val cmsFiles = RepositoryFactory.cmsFileRepository.getCmsFilesByTypeAndVersion(FileType.JSON, versionNumber)
            for (cmsFile in cmsFiles) {
                // Every JSON file of a MERGED_FORWARD version must be merged forward, and every
                // JSON file of a MERGED version must be ready for install.
                if (versionStatus == VersionStatus.MERGED_FORWARD && !cmsFile.isMergedForward()) {
                    errorMessages.add("CmsFile has status of ${cmsFile.fileStatus} instead of ${FileStatus.MERGED_FORWARD.name}: $cmsFile")
                } else if (versionStatus == VersionStatus.MERGED && !cmsFile.isReadyForInstall()) {
                    errorMessages.add("CmsFile has status of ${cmsFile.fileStatus} instead of ${FileStatus.READY_FOR_INSTALL.name}: $cmsFile")
                }
            }

            val stagingDirectory = File(manifestVersion.getStagingDirectory(true))
            // A merged-forward version's staging directory must be gone, and a merged version's
            // must exist.
            if (versionStatus == VersionStatus.MERGED_FORWARD && stagingDirectory.exists()) {
                errorMessages.add("Staging directory for ${VersionStatus.MERGED_FORWARD.name} manifest version was not deleted: ${stagingDirectory.absolutePath}")
            } else if (versionStatus == VersionStatus.MERGED && !stagingDirectory.exists()) {
                errorMessages.add("Staging directory for ${VersionStatus.MERGED.name} manifest version doesn't exist: ${stagingDirectory.absolutePath}")
            }

            if (versionStatus == VersionStatus.MERGED) {
                // listFiles returns null when the directory is missing, which was already reported
                // above, so the version is skipped.
                val stagedFiles = stagingDirectory.listFiles() ?: continue
                for (stagedFile in stagedFiles) {
                    val localUrl = FileSystemUtil.getLocalUrlFor(stagedFile)
                    // Each staged file must map back through its local URL to a CmsFile of this
                    // same version.
                    val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFileByLocalUrl(localUrl)
                    if (cmsFile == null) {
                        errorMessages.add("File on disk '${stagedFile.absolutePath}' doesn't have a CmsFile record in the database")
                    } else if (cmsFile.versionNbr != versionNumber) {
                        errorMessages.add("Expected version number to be '$versionNumber' but it's actually '${cmsFile.versionNbr}'")
                    }
                }
            }
        }
        return errorMessages.toList()
    }
}
