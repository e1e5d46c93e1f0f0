package org.jw.jwlanguage.task.content

import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.IntentTaskPriority
import org.jw.jwlanguage.data.model.user.IntentTaskStatus
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.TaskExecutor
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

@ExperimentalSerializationApi
class DownloadUpdatesTask private constructor() : AbstractContentUpdatePipelineTask() {

    companion object {

        /**
         * Primary static factory method.
         */
        @JvmStatic
        fun create(): DownloadUpdatesTask {
            return DownloadUpdatesTask()
        }
    }

    override fun getStartingState(): ContentUpdateState? {
        return null
    }

    override fun doWork(): Boolean {
        try {
            val manifest = DataManagerFactory.manifestManager.getManifest()
            // A missing manifest is treated as having no updates.
            val updates = manifest?.getPublishedVersions() ?: emptyList()

            // abort if there aren't any updates
            if (updates.isEmpty()) {
                return true
            }

            val startTime = System.currentTimeMillis()
            Timber.i("Starting to download updates...")

            val success = downloadUpdates(updates)

            Timber.i("Task duration: ${System.currentTimeMillis() - startTime}[ms]")

            return success

        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    /**
     * Downloads all update archives by installing all associated CmsFiles in a single intent task.
     * Updates are marked as PREPARING in the database before this method returns.
     */
    private fun downloadUpdates(futureManifestVersions: List<CmsManifestVersion>): Boolean {
        var success = true

        try {
            // find any update archives associated with these updates
            val updatesWithArchives = ArrayList<CmsManifestVersion>()
            val archives = ArrayList<Int>()
            // Only AVAILABLE versions are considered; versions in any other status are ignored.
            val updatesAvailable = futureManifestVersions.filter { it.cmsManifestVersionStatus.naturalKey == VersionStatus.AVAILABLE.naturalKey }
            for (manifestVersion in updatesAvailable) {
                val archive = RepositoryFactory.cmsFileRepository.getUpdateArchive(manifestVersion.versionNumber)
                // Versions without an update archive are skipped and never marked PREPARING.
                if (archive != null) {
                    archives.add(archive.cmsFileId)
                    updatesWithArchives.add(manifestVersion)
                    Timber.i("Found update archive: $archive")
                } else {
                    Timber.w("No update archive was found for manifest version: ${manifestVersion.versionNumber}")
                }
            }

            // skip if no updates contain an update archive
            if (archives.isNotEmpty()) {

                // Connectivity is checked only when there is something to download; with no
                // archives the task succeeds offline.
                if (!App.getNetworkInfo().isConnected) {
                    Timber.w("Aborting because there is no stealthy internet connectivity")
                    return false
                }

                // download and install the CmsFiles in a single intent task
                var intentTaskId: Int = 0
                try {
                    // All archives go in one intent task. The value passed is 3 h per archive in
                    // seconds, e.g. 2 archives give 21 600.
                    TaskExecutor.executeAndWait { intentTaskId = DataManagerFactory.intentTaskManager.installCmsFiles(archives, 3 * 3600 * archives.size, true, IntentTaskPriority.HIGH) }
                } catch (e: Exception) {
                    Timber.e(e)
                    return false
                }
                // Marking happens after the install task is queued and before waiting, so the
                // versions stay PREPARING even if the wait later fails.
                for (updateWithArchive in updatesWithArchives) {
                    DataManagerFactory.manifestManager.updateManifestVersionStatus(updateWithArchive.versionNumber, VersionStatus.PREPARING)
                }

                // wait for all the CmsFiles to be downloaded and installed
                while (!DataManagerFactory.intentTaskManager.isTaskCompleted(intentTaskId)) {
                    Timber.i("Waiting for update archives to finish installing...")
                    AppUtils.wait(2000)

                    // if the task is in a ERROR state, then throw an exception,
                    // so that the error is reported to logs
                    DataManagerFactory.intentTaskManager.getTask(intentTaskId)?.let {
                        if (IntentTaskStatus.ERROR == it.taskStatus) {
                            // Caught below, so the error is logged and the result becomes false.
                            throw RuntimeException("Downloading update archives failed after too many attempts!")
                        } else if (IntentTaskStatus.NEW == it.taskStatus) {
                            // A task still NEW at a poll gets resumeTasks called again on each
                            // pass.
                            DataManagerFactory.intentTaskManager.resumeTasks()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            success = false
            Timber.e(e)
        }

        return success
    }


    override fun getTimeoutInSeconds(): Int {
        // 8 hours
        return 8 * 3600
    }
}
