/*
 * Refreshes the content manifest and registers the archive files needed to reach its current and
 * newer content versions. The manifest text comes either from the app assets or from a conditional
 * HTTP download into the staging directory, which downloadLatestManifest performs using a stored
 * Last-Modified value. doWork hands the text to the manifest manager and then either sets an
 * initial content version or advances version statuses. It then inserts one zip CmsFile row for
 * each current or newer version that has neither a complete nor an update archive yet. Instances
 * come only from create, which fixes the manifest source for the task's lifetime.
 */
package org.jw.jwlanguage.task.content

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.dao.publication.CmsFileDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.readAndClose
import org.jw.mobile.android.core.readFrom
import org.jw.mobile.android.core.writeFrom

import timber.log.Timber

/**
 *
 *
 * This task takes the installed manifest (either the one shipped with the app or a freshly
 * downloaded one) and expands it, adding `complete.zip` or `updates.zip` files to the collection
 * of [CmsFile]s for the current and subsequent content versions.
 *
 *
 *
 * A new manifest is only downloaded if there is internet connectivity.
 *
 *
 */
@ExperimentalSerializationApi
class InstallLatestManifestVersionsTask private constructor(private val useShippedManifest: Boolean) :
    AbstractContentUpdatePipelineTask() {

    /**
     * Staging path the downloaded manifest is written to and read back from.
     */
    private val updatedManifestFileName  = FileSystemUtil.stagingDirectory + File.separator + FileSystemUtil.manifestName

	override fun getStartingState(): ContentUpdateState? =
		null

    override fun getTimeoutInSeconds(): Int =
        180

    /**
     * Only the download path needs the network; the shipped manifest is read from assets.
     */
    override fun requiresInternet() = !useShippedManifest

	override fun requiresManifest() = false
	
    private val cmsFileDAO: CmsFileDAO
        get() = PublicationDaoFactory.getCmsFileDAO(null, true)


    override fun doWork(): Boolean {

        Timber.d("Installing latest manifests...")
	    val contentState = ContentState.currentState
	
	    // Work proceeds only while the current state's ordinal is at or below that of
	    // NEW_CONTENT_VERSION_AVAILABLE; any later state returns false without touching the
	    // manifest.
	    if (contentState.ordinal  > ContentUpdateState.NEW_CONTENT_VERSION_AVAILABLE.ordinal) {
            Timber.d("Aborting because the content state is " + contentState.name + " but must be greater than " + ContentUpdateState.NEW_CONTENT_VERSION_AVAILABLE.name)
            return false
        }

        if (!useShippedManifest) {
			ContentState.setCurrentState(ContentUpdateState.CHECKING_FOR_NEW_CONTENT_VERSIONS)
        }

        val startTime = System.currentTimeMillis()

        // Read the manifest either from the app assets or from a freshly downloaded file
        val manifestText : String
        // Declared outside the branch so the file can be named in the blank-payload log and
        // deleted after a successful update.
        var downloadedManifestFile : File? = null

        if (useShippedManifest) {

            val shippedManifest  = App.appContext.assets.open("cms" + File.separator + FileSystemUtil.manifestName)

            manifestText = shippedManifest.readAndClose()
        }
        else {
            // Null covers no connectivity, a 304 Not Modified, any other non-200 response and an
            // I/O error, so all of them end the task with false.
            downloadedManifestFile = downloadLatestManifest()

            if (downloadedManifestFile == null) {

                Timber.d("No new manifests exist")
                return false
            }

            manifestText = downloadedManifestFile.readFrom()
        }
        if (manifestText.isBlank()) {

            // Clearing the stored Last-Modified means the next request goes out without
            // If-Modified-Since and fetches the full manifest again.
            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.HTTP_HEADER_LAST_MODIFIED, "")
            Timber.e(RuntimeException("JSON payload was empty for downloaded manifest file: ${downloadedManifestFile?.absolutePath}"))
            return false
        }

        var manifest  = DataManagerFactory.manifestManager.updateManifest(FileSystemUtil.manifestName, manifestText);
	
	    if (manifest == null) {

            // Cleared so that the next run downloads the manifest again.
            RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.HTTP_HEADER_LAST_MODIFIED, "")
            Timber.e(RuntimeException("Could not update the manifest with new versions!"))
            return false
        }

        Timber.d("Installed the latest manifest versions")

        // Reached only after a successful update; on the failure returns above, the staged file
        // stays in place.
        downloadedManifestFile?.deleteQuietly()

        if (!ContentState.hasContentVersion()) {

            // On a first install the highest manifest version, by its natural ordering, becomes
            // the content version.
            val initialVersion = manifest.manifestVersionsByVersionNumber?.values?.maxOrNull();

            if (initialVersion == null) {

                Timber.e(RuntimeException("Could not get the latest manifest version, to establish the initial content version!"))
                return false
            }

            ContentState.setContentVersion(initialVersion.versionNumber)
        }
        else {
            // Update our current version to be marked installed
            val currentVersion  = manifest.getCurrentVersion();

            // Only a current version still in AVAILABLE status is promoted to INSTALLED; versions
            // in any other status are left alone.
            if (currentVersion != null
	                && currentVersion.cmsManifestVersionStatus.naturalKey == VersionStatus.AVAILABLE.naturalKey) {

				DataManagerFactory.manifestManager.updateManifestVersionStatus(currentVersion.versionNumber, VersionStatus.INSTALLED)
            }

	        DataManagerFactory.manifestManager.updatePastVersions();

	        // Re-read because the status updates above change the stored manifest, and the filter
	        // below depends on the fresh isCurrentVersion and isNewerVersion flags.
	        manifest = DataManagerFactory.manifestManager.getManifest()

            if (DataManagerFactory.manifestManager.isFutureVersionAvailableForUpdates()) {

				ContentState.setCurrentState(ContentUpdateState.NEW_CONTENT_VERSION_AVAILABLE)
            }
        }

        // Ensure the current and future CmsFiles are created
        val files  = ArrayList<CmsFile>()

        manifest?.manifestVersionsByVersionNumber?.values?.filter { it.isCurrentVersion || it.isNewerVersion }?.forEach { manifestVersion ->

	        val completeFile = cmsFileDAO.getCompleteArchive(manifestVersion.versionNumber)
	        val updateFile = cmsFileDAO.getUpdateArchive(manifestVersion.versionNumber)

            // Versions that already have either archive row are skipped, so repeated runs don't
            // insert duplicates.
            if (completeFile == null
		        && updateFile == null) {

                val isCurrentManifestVersion = manifestVersion.isCurrentVersion

                // Only the shipped manifest's current version gets complete.zip with
                // READY_FOR_INSTALL; every other case gets updates.zip with AVAILABLE. For
                // example, a shipped manifest with current version A and newer version B yields
                // complete.zip for A and updates.zip for B, while a downloaded manifest yields
                // updates.zip for both.
                val purpose = if (useShippedManifest && isCurrentManifestVersion) FilePurpose.COMPLETE_ARCHIVE else FilePurpose.UPDATE_ARCHIVE
                val fileName = if (purpose === FilePurpose.COMPLETE_ARCHIVE) "complete.zip" else "updates.zip"
                val status = if (useShippedManifest && purpose === FilePurpose.COMPLETE_ARCHIVE) FileStatus.READY_FOR_INSTALL else FileStatus.AVAILABLE

                // Create a file for the version; if it's shipped it's ready to install
                val url = manifestVersion.remoteDirectory + File.separator + fileName

                files.add(CmsFile(0, null, manifestVersion.versionNumber, status, purpose, FileType.ZIP, url, url, fileName, 0L, 0, 0, null, null, 0, null, null))
            }
        }

        if (files.isNotEmpty()) {

            // All new rows are inserted in one call, and only when at least one was built.
            cmsFileDAO.insertCmsFiles(files)

            Timber.d("Created ${files.size} new CmsFiles for various manifest versions")
        }

        Timber.d("Task duration ${System.currentTimeMillis() - startTime}[ms]")

        // Success means a content version is set, even when no new files were created.
        return ! ContentState.contentVersion.isNullOrBlank()
    }

    /**
     * Performs a conditional GET: with a stored Last-Modified value it sends If-Modified-Since, so
     * an unchanged manifest answers 304 and nothing is downloaded. On 200 the body is written to
     * the staging file and the response's Last-Modified header is saved for the next request.
     * Every other outcome, including an IOException, returns null, and the connection is
     * disconnected in all cases.
     */
    private fun downloadLatestManifest(): File? {

        val networkInfo = App.networkInfo

        if (! networkInfo.isConnected) {

            Timber.d("Aborting the manifest download because there is no stealthy internet connectivity")
            return null
        }

        val lastModified  = RepositoryFactory.userPreferenceRepository.getUserPreferenceAsString(UserPreference.HTTP_HEADER_LAST_MODIFIED)
        var connection: HttpURLConnection? = null

        try {
            val url  = URL(FileSystemUtil.manifestUrl)

            connection = url.openConnection() as HttpURLConnection

            if (!lastModified.isNullOrEmpty()) {

                connection.setRequestProperty("If-Modified-Since", lastModified)
            }

            connection.connect()

            if (connection.responseCode == 200) {
                Timber.i("Found an updated manifest!")

                // Found a new manifest; download it
                val manifestFile  = File(updatedManifestFileName)
				val input = connection.getInputStream()

                manifestFile.writeFrom(input)

                val updatedLastModified  = connection.getHeaderField("Last-Modified")

                // Return the newly downloaded file
                val file  = File(updatedManifestFileName)

                // The stored Last-Modified is only updated when the written file exists, so a
                // failed write leaves the previous value for the next request.
                if (file.exists()) {

                    RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.HTTP_HEADER_LAST_MODIFIED, updatedLastModified)

                    Timber.i("Downloaded the latest manifest")

                    return file
                }

                return null
            }

            if (connection.responseCode == 304) {

                Timber.d("The manifest hasn't been modified since: $lastModified; current content version: ${ContentState.contentVersion}")

                return null
            }

            Timber.e("Couldn't download a manifest; connection response: ${connection.responseCode}")

            return null
        }
        catch(ioexc : IOException) {
            Timber.e(ioexc);

            return null
        }
        finally {
            connection?.disconnect()
        }
    }

    companion object {

        /**
         * Only way to build the task; true reads the manifest from assets, false downloads it.
         */
        fun create(useShippedManifest : Boolean) = InstallLatestManifestVersionsTask(useShippedManifest = useShippedManifest)
    }
}
