/*
 * Brings the manifests up to date and gives each installed or available manifest version an
 * archive file record. run blocks on installManifests, which stops unless the update state ordinal
 * is at most 2. It then runs CmsManifestInstaller on the IO dispatcher and sets an initial content
 * version from the last manifest version if none is stored. Online runs also mark the current
 * version and the obsolete versions. Finally it inserts a zip record for each version that has
 * neither archive purpose. It reports success only if a content version is stored at the end.
 */
package app.elbenix

import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import app.database.wrapDatabase
import app.deck.ManifestMergeState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import kotlin.math.round
import timber.log.Timber
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Installs the CMS manifests and registers the archive files of their versions
 */
class ManifestInstallTask(
        val offline: Boolean
): ContentUpdateTaskBase() {

    /**
     * Lazily built text such as ManifestInstallTask(offline=true), taken from the runtime class
     * name.
     */
    val taskLabel: Lazy<String> = lazy { "${javaClass.simpleName}(offline=$offline)" }

    override fun run(): Boolean {
        // runBlocking holds the calling thread until installManifests returns, and that Boolean
        // becomes the task result.
        return runBlocking { installManifests() }
    }

    private suspend fun installManifests(): Boolean {
        val contentUpdateState = updateManager.getUpdateState()
        // only the first states (up to ordinal 2) may go on
        if (contentUpdateState.ordinal > 2) {
            Timber.w("Aborting because the content state is ${contentUpdateState.name} but must be greater than NEW_CONTENT_VERSION_AVAILABLE")
            // For example, a state with ordinal 3 ends the task with false before any state change
            // or manifest work.
            return false
        }
        val startTime = System.nanoTime()
        // Offline runs leave the update state untouched.
        if (!offline) {
            updateManager.setUpdateState(ContentUpdateState.CHECKING_FOR_NEW_CONTENT_VERSIONS)
        }

        withContext(dispatcherProvider.io()) { CmsManifestInstaller(this@ManifestInstallTask).install() }

        // Ensure there is a content version to start from; if none is set yet, the latest
        // manifest version is used
        val contentVersion = updateManager.getContentVersion()
        if (contentVersion.isNullOrBlank()) {
            val manifest = manifestRepository.loadManifest()
            val cmsManifestVersionToInstall = if (manifest != null) {
                val versions = manifest.manifestVersionsByVersionNumber
                // The last key in the map's iteration order counts as the latest version; an empty
                // map or a blank key leaves no version, and the task fails.
                val latestKey = versions.keys.lastOrNull()
                if (!latestKey.isNullOrBlank()) versions[latestKey] else null
            } else {
                null
            }
            if (cmsManifestVersionToInstall == null) {
                Timber.e(RuntimeException("Could not get the latest manifest version, to establish the initial content version!"))
                return false
            }
            updateManager.setContentVersion(cmsManifestVersionToInstall.versionNumber)
        }

        if (!offline) {
            // Mark the pending manifest version as INSTALLED if it is still AVAILABLE
            val manifest = manifestRepository.loadManifest()
            val expiredManifest = manifest?.getCurrentVersion()
            if (expiredManifest != null) {
                if (expiredManifest.cmsManifestVersionStatus == ManifestMergeState.AVAILABLE) {
                    manifestRepository.updateVersionState(expiredManifest.versionNumber, ManifestMergeState.INSTALLED)
                }
            }
            // Only online runs change version statuses; offline runs register archives against the
            // statuses as stored.
            manifestRepository.markObsoleteVersions()
        }

        val manifest = manifestRepository.loadManifest()
        // A missing manifest gives null, so no records are added; sorted() uses the versions' own
        // ordering.
        val manifestVersions = manifest?.manifestVersionsByVersionNumber?.values?.filter { it.cmsManifestVersionStatus == ManifestMergeState.INSTALLED || it.cmsManifestVersionStatus == ManifestMergeState.AVAILABLE }?.sorted()

        val db = wrapDatabase(null, true)
        val cmsFilesToInstall = ArrayList<FileInfo>()
        if (manifestVersions != null) {
            for (manifestVersion in manifestVersions) {
                val cmsFile = db.findByPurpose(FilePurpose.COMPLETE_ARCHIVE, manifestVersion.versionNumber)
                val cmsFile2 = db.findByPurpose(FilePurpose.UPDATE_ARCHIVE, manifestVersion.versionNumber)
                // A version that already has either archive purpose is skipped, so repeated runs
                // do not insert a second record for it.
                if (cmsFile == null && cmsFile2 == null) {
                    val initialCheck = manifestVersion.isCurrentVersion
                    // Offline, an installed version uses the complete archive; everything else
                    // uses the updates archive
                    val desiredCMSFilePurpose =
                        if (offline && initialCheck) FilePurpose.COMPLETE_ARCHIVE
                        else FilePurpose.UPDATE_ARCHIVE

                    // Traced: offline and current version gives complete.zip with
                    // READY_FOR_INSTALL; online, or offline for a non-current version, gives
                    // updates.zip with AVAILABLE.
                    val zipFileName = if (desiredCMSFilePurpose == FilePurpose.COMPLETE_ARCHIVE) "complete.zip"
                        else "updates.zip"

                    val initialStatus = if (offline && desiredCMSFilePurpose == FilePurpose.COMPLETE_ARCHIVE) {
                        FileStatus.READY_FOR_INSTALL
                    } else {
                        FileStatus.AVAILABLE
                    }
                    // The remote directory and zip name joined by the platform separator; the same
                    // string fills both path arguments of the record.
                    val relativePath = manifestVersion.remoteDirectory + File.separator + zipFileName
                    // Only version, status, purpose, type, paths and file name come from the
                    // manifest; every other field is zero or null.
                    val cmsFileEntry = FileInfo(
                            0,
                            null,
                            manifestVersion.versionNumber,
                            initialStatus,
                            desiredCMSFilePurpose,
                            FileType.ZIP,
                            relativePath,
                            relativePath,
                            zipFileName,
                            0L,
                            0,
                            0,
                            null,
                            null,
                            0,
                            null,
                            null
                    )

                    cmsFilesToInstall.add(cmsFileEntry)
                }
            }
        }
        if (cmsFilesToInstall.isNotEmpty()) {
            // All new records go in through one insertAll call, made only when there is at least
            // one.
            db.insertAll(cmsFilesToInstall.toList())
        }
        val countChecked = cmsFilesToInstall.size
        // Nanoseconds divided by 1E06 give milliseconds, rounded; for example, 12,400,000 ns logs
        // 12ms.
        val duration = round((System.nanoTime() - startTime) / 1E06)
        if (countChecked > 0) {
            Timber.d("Took " + duration.toInt() + "ms to install " +
                    "$countChecked CMS manifest file(s)")
        }

        val finalContentVersion = updateManager.getContentVersion()
        // Success depends only on a stored content version, even when no archive records were
        // added.
        return !finalContentVersion.isNullOrBlank()
    }

    override fun isOnline(): Boolean {
        // Online exactly when the task was not created as offline.
        return !offline
    }
}
