package org.jw.jwlanguage.task.content

import java.io.File
import java.util.concurrent.Callable
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.pathAfterAppPackageName
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.cleanDirectory
import org.jw.mobile.android.core.deleteQuietly
import timber.log.Timber

/**
 * This class reconciles the CmsFiles in the DB for a manifest version
 * to the current state of the JSON files in staging.
 */
@ExperimentalSerializationApi
class ReconcileManifestVersionTask(
    private val cmsManifestVersion: CmsManifestVersion,
    private val isLastManifestVersion: Boolean
) : Callable<Pair<CmsManifestVersion, Boolean>> {

    /**
     * Returns the version with a success flag. Any exception is logged and reported as false, so
     * one failing version does not stop its caller. A skipped current version counts as success.
     */
    override fun call(): Pair<CmsManifestVersion, Boolean> {
        try
        {
            if (cmsManifestVersion.isCurrentVersion) {
                // The current version is not reconciled.
                Timber.i("Skipping reconciliation of current manifest version ${cmsManifestVersion.versionNumber}")
                return Pair(cmsManifestVersion, true)
            }
            val start = System.currentTimeMillis()
            // Only the last version gets its merged files promoted and its DB records rebuilt.
            // Every earlier version is just marked MERGED_FORWARD and its staging is emptied.
            if (isLastManifestVersion) {
                reconcileLatestFutureManifestVersion()
            }
            else {
                reconcileFutureManifestVersion()
            }
            val duration = System.currentTimeMillis() - start
            Timber.i("Took $duration[ms] to reconcile manifest version: ${DataManagerFactory.manifestManager.getManifest()?.manifestVersions?.get(cmsManifestVersion.versionNumber)}")
            return Pair(cmsManifestVersion, true)
        }
        catch (ex: Exception) {
            Timber.e(ex)
            return Pair(cmsManifestVersion, false)
        }
    }

    /**
     * Marks the JSON CmsFiles of this manifest version with FileStatus.MERGED_FORWARD
     * and cleans the staging directories.
     */
    private fun reconcileFutureManifestVersion() {
        val manifestVersionNumber = cmsManifestVersion.versionNumber

        // Find all JSON files of this manifest version and mark them with FileStatus.MERGED_FORWARD.
        RepositoryFactory.cmsFileRepository.getCmsFilesByTypeAndVersion(FileType.JSON, manifestVersionNumber)
            .map { it.cmsFileId }
            .distinct()
            .sorted()
            .also { list ->
                RepositoryFactory.cmsFileRepository.updateFileStatus(list, FileStatus.MERGED_FORWARD)
            }

        // Update the status of the manifest version and save it in persistent store
        DataManagerFactory.manifestManager.updateManifestVersionStatus(manifestVersionNumber, VersionStatus.MERGED_FORWARD)

        // Cleanup: clean both staging directories.
        File(cmsManifestVersion.getStagingDirectory(false)).also {
            // A failed cleanup is only logged. The DB status is already MERGED_FORWARD and stays
            // that way.
            if (!it.cleanDirectory(true)) {
                Timber.e(RuntimeException("Failed to clean staging (complete) directory: $it"))
            }
        }
        File(cmsManifestVersion.getStagingDirectory(true)).also {
            if (!it.cleanDirectory(true)) {
                Timber.e(RuntimeException("Failed to clean staging (updates) directory: $it"))
            }
        }
    }


    /**
     * This method reconciles the CmsFiles in the DB for a manifest version
     * to the current state of the JSON files in staging.
     */
    private fun reconcileLatestFutureManifestVersion() {

        val manifestVersionNumber = cmsManifestVersion.versionNumber

        // Delete all JSON files of the current manifest version from staging.
        RepositoryFactory.cmsFileRepository.getCmsFilesByTypeAndVersion(FileType.JSON, manifestVersionNumber)
            .onEach {
                it.deleteFromStaging()
            }

        val updatedJsonFilesDir = File(cmsManifestVersion.getStagingDirectory(true))
        // listFiles() returns null on an I/O error as well as for a non-directory. Either case
        // marks the version ERROR and returns normally, so call() still reports true.
        val mergedJsonFiles = if (updatedJsonFilesDir.isDirectory) updatedJsonFilesDir.listFiles() else null
        if (mergedJsonFiles == null) {
            DataManagerFactory.manifestManager.updateManifestVersionStatus(manifestVersionNumber, VersionStatus.ERROR)
            Timber.e(RuntimeException("Updated manifest version $manifestVersionNumber with status: ${VersionStatus.ERROR.name}"))
            return
        }

        // Rename all "merged" JSON files to their standard name
        mergedJsonFiles.filter { it.absolutePath.contains(".merged") }
            .also { mergedJsonFilesToBeRenamed ->
                mergedJsonFilesToBeRenamed.forEach { mergedJsonFile ->
                    val mergedJsonFileAbsolutePath = mergedJsonFile.absolutePath
                    // Everything from the first ".merged" onward is dropped, e.g.
                    // ".../a.json.merged" becomes ".../a.json". The filter matches the whole
                    // absolute path, not just the file name.
                    File(mergedJsonFileAbsolutePath.substringBefore(".merged")).also { standardJsonFile ->
                        // First, delete the existing standard JSON file that has no updates
                        if (standardJsonFile.exists()) {
                            // The stale file is removed first because File.renameTo is not
                            // guaranteed to replace an existing target.
                            standardJsonFile.deleteQuietly()
                        }
                        // Then, rename the updated, merged JSON file to standard JSON file
                        if (!mergedJsonFile.renameTo(standardJsonFile)) {
                            // Throwing here stops the remaining renames and skips every DB step
                            // below. call() then reports false.
                            throw RuntimeException("Could not rename file: ${mergedJsonFile.absolutePath} to: ${standardJsonFile.absolutePath}")
                        }
                    }
                }
            }

        // Build new CmsFile entities based on the newly merged JSON files.
        val cmsFilesToInsert = arrayListOf<CmsFile>()
        val cmsFilesToUpdate = arrayListOf<CmsFile>()
        // The directory is listed again so the renamed files are seen under their standard names.
        // Sorting by path keeps the insert order deterministic.
        updatedJsonFilesDir.listFiles()
            ?.filterNotNull()
            ?.sortedBy { it.pathAfterAppPackageName }
            ?.forEach { jsonFile ->

                val localUrl = FileSystemUtil.getLocalUrlFor(jsonFile)

                // Check if we have an existing CmsFile for this JSON file
                RepositoryFactory.cmsFileRepository.getCmsFileByLocalUrl(localUrl).also {
                    if (it == null) {
                        // Create a new CmsFile for this JSON file
                        RepositoryFactory.cmsFileRepository.createCmsFileFrom(jsonFile, manifestVersionNumber, true)?.also { cmsFilewithId ->
                            cmsFilesToInsert.add(cmsFilewithId)
                        } ?: run {
                            // A file that yields no CmsFile is skipped and only logged. It then
                            // shows up as a count mismatch at the end.
                            Timber.e(Exception("Failed to create a CmsFile for JSON file: '${jsonFile.pathAfterAppPackageName}'"))
                        }
                    }
                    else {
                        // An existing record from another version is moved to this version rather
                        // than duplicated.
                        if (it.versionNbr != manifestVersionNumber) {
                            // Update versionNbr in the existing CmsFile
                            cmsFilesToUpdate.add(it.copy(versionNbr = manifestVersionNumber))
                        }
                    }
                }
            }

        // Empty batches are not sent to the repository.
        if (cmsFilesToInsert.isNotEmpty()) {
            RepositoryFactory.cmsFileRepository.insertCmsFiles(cmsFilesToInsert)
            Timber.d("Inserted ${cmsFilesToInsert.size} new CmsFile records")
        }

        if (cmsFilesToUpdate.isNotEmpty()) {
            RepositoryFactory.cmsFileRepository.updateCmsFiles(cmsFilesToUpdate)
            Timber.d("Updated ${cmsFilesToUpdate.size} existing CmsFile records")
        }

        // Update the status of the manifest version and save it in persistent store
        DataManagerFactory.manifestManager.updateManifestVersionStatus(manifestVersionNumber, VersionStatus.MERGED)
        Timber.i("Updated manifest version $manifestVersionNumber with status: ${VersionStatus.MERGED.name}")


        // Finally, compare the two lists

        val jsonFilesOnDisk = updatedJsonFilesDir.listFiles()?.map { it.pathAfterAppPackageName }?.sorted() ?: emptyList()

        // Records without a localUrl are left out of the count.
        val jsonFilesInDb = RepositoryFactory.cmsFileRepository.getCmsFilesByTypeAndVersion(FileType.JSON, manifestVersionNumber)
            .mapNotNull {
                it.localUrl
            }
            .sorted()

        // Only the sizes are compared. A mismatch is logged, and the version stays MERGED.
        if (jsonFilesInDb.size != jsonFilesOnDisk.size) {
            Timber.w("WARNING! For manifest version $manifestVersionNumber there's a discrepancy between the number of files on the file system (${jsonFilesOnDisk.size}) and the number of CmsFile records in the database (${jsonFilesInDb.size})")
            Timber.w("${jsonFilesInDb.size} CmsFiles in database for manifest version $manifestVersionNumber\n\t${jsonFilesInDb.joinToString("\n\t")}")
            Timber.w("${jsonFilesOnDisk.size} JSON files on disk for manifest version $manifestVersionNumber\n\t${jsonFilesOnDisk.joinToString("\n\t")}")
        }
    }


}
