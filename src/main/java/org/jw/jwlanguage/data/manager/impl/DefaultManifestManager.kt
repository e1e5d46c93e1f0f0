/*
 * Keeps the stored manifest record and its per-version rows (remote directory and status) in step
 * with a downloaded JSON payload and with the installed content version. Every read goes back to
 * the database through fresh DAO lookups and getManifestFromDatabase, so the instance holds no
 * state. updateManifest merges a payload into the stored rows. incrementContentVersion saves the
 * new version, marks it INSTALLED, demotes older rows through updatePastVersions, checks the
 * result and notifies content listeners.
 */
package org.jw.jwlanguage.data.manager.impl

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import app.deck.ManifestMergeState
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.dao.user.CmsManifestDAO
import org.jw.jwlanguage.data.dao.user.CmsManifestVersionDAO
import org.jw.jwlanguage.data.dao.user.impl.UserDaoFactory
import org.jw.jwlanguage.data.manager.ManifestManager
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.data.model.user.CmsManifestFile
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.jsonSerializerStrict
import timber.log.Timber

@ExperimentalSerializationApi
class DefaultManifestManager private constructor() : ManifestManager {

    companion object {
        private val ManifestFileName = FileSystemUtil.manifestName

        /**
         * Builds a new instance on each call; since instances hold no state, separate instances
         * read and write the same database rows.
         */
        fun getInstance(): ManifestManager {
            return DefaultManifestManager()
        }
    }

    private fun getCmsManifestDAO(): CmsManifestDAO {
        return UserDaoFactory.getCmsManifestDAO(null, true)
    }

    private fun getCmsManifestVersionDAO(): CmsManifestVersionDAO {
        return UserDaoFactory.getCmsManifestVersionDAO(null, true)
    }

    /**
     * Loads the manifest row and replaces its version map with the versions the version DAO
     * returns for the same id; ids below 1 are rejected before any query runs.
     */
    private fun getManifestFromDatabase(manifestID: Int): CmsManifest {
        if (manifestID < 1) throw IllegalArgumentException("manifestID is invalid: $manifestID")

        val manifest: CmsManifest = getCmsManifestDAO().getManifest(manifestID)
        return manifest.copy(
            manifestVersionsByVersionNumber = getCmsManifestVersionDAO().getManifestVersions(manifestID)
        )
    }

    /**
     * Loads every id stored under the manifest file name in full and returns the first one, or
     * null when none is stored.
     */
    override fun getManifest(): CmsManifest? {
        return getCmsManifestDAO()
            .getManifestIDsByFileName(ManifestFileName)
            .map { manifestId ->
                getManifestFromDatabase(manifestId)
            }.firstOrNull()
    }

    /**
     * Returns the reloaded manifest, or null when the payload is blank or has no version map;
     * errors from the strict decoder are not caught here and reach the caller.
     */
    override fun updateManifest(manifestFileName: String, manifestJsonPayload: String?): CmsManifest? {
        // A missing or blank payload means there is no manifest to apply
        val parsedManifestFile = if (manifestJsonPayload.isNullOrBlank()) {
            null
        } else {
            jsonSerializerStrict.decodeFromString<CmsManifestFile>(manifestJsonPayload)
        }

        return parsedManifestFile?.let { manifestFile ->
            val contentVersionsByRelativeUrl = manifestFile.contentVersionsByRelativeUrl
                ?: return@updateManifest null

            val dbIds = getCmsManifestDAO().getManifestIDsByFileName(manifestFileName)
            // Duplicate rows are only logged; the merge continues with the first id.
            if (1 < dbIds.size) {
                val message = "Found ${dbIds.size} manifest records for '$manifestFileName' but there should always be 0 or 1"
                Timber.e(RuntimeException(message))
            }

            val manifest = dbIds.firstOrNull()
                ?.let { dbId ->
                    getManifestFromDatabase(dbId)
                } ?: run {
                // When no row exists yet, one is inserted and read back so the merge below has a
                // stored manifest id to attach versions to.
                val manifestID = getCmsManifestDAO().insertManifest(manifestFileName)
                getManifestFromDatabase(manifestID)
            }

            val manifestVersionsById = manifest.manifestVersionsByVersionNumber
            val cmsManifestVersionDAO = getCmsManifestVersionDAO()
            // The manifest's version map is keyed by version number, the payload map's values, so a
            // matching version means it is already stored.
            contentVersionsByRelativeUrl.entries.forEach { (directoryKey, versionNumber: String) ->
                manifestVersionsById[versionNumber]?.let { manifestVersion ->
                    if (manifestVersion.remoteDirectory != directoryKey && manifestVersion.cmsManifestVersionStatus in setOf(
                            ManifestMergeState.AVAILABLE,
                            ManifestMergeState.ERROR
                        )
                    ) {
                        // An existing version moves to the new directory only while its status is
                        // AVAILABLE or ERROR; any other status keeps the stored directory.
                        // Example: with payload {dirA: 2, dirB: 3} and version 2 stored under
                        // dirOld as AVAILABLE, version 2 moves to dirA and version 3 is inserted
                        // under dirB as AVAILABLE.
                        cmsManifestVersionDAO.updateManifestVersionRemoteDirectory(
                            manifestVersion.manifestVersionId,
                            directoryKey
                        )
                    }
                } ?: run {
                    cmsManifestVersionDAO.insertManifestVersion(
                        manifest.manifestId,
                        versionNumber,
                        directoryKey,
                        VersionStatus.AVAILABLE.name
                    )
                }
            }

            // Reloads so the result includes the rows changed or inserted above.
            getManifestFromDatabase(manifest.manifestId)
        }
    }

    override fun isFutureVersionAvailableForUpdates(): Boolean {
        // Without an installed app or both languages chosen, no update is offered, whatever the
        // manifest holds.
        if (!App.isAppInstalled() || !LanguageState.hasPrimaryAndTargetLanguage) return false

        return getManifest()
            ?.getPublishedVersions()
            ?.any { version ->
                version.cmsManifestVersionStatus.indicatesNewContent
            } ?: false
    }

    /**
     * Only the highest version in the map, by its own ordering, is checked; if that one is not
     * newer or does not signal new content, null is returned even when a lower version would
     * qualify.
     */
    override fun getFutureUpdateVersionAsFormattedDate(): String? {
        getManifest()
            ?.manifestVersionsByVersionNumber?.values?.maxOrNull()
            ?.takeIf { version ->
                version.isNewerVersion && version.cmsManifestVersionStatus.indicatesNewContent
            }?.versionNumber
            ?.let { version ->
                return ContentState.formatContentVersionAsLocalDate(version)
            }

        return null
    }

    override fun getRemoteDirectory(versionNbr: String): String? {
        return getManifest()?.manifestVersionsByVersionNumber?.get(versionNbr)?.remoteDirectory
    }

    /**
     * Does nothing when the version is unknown or its status already has the same natural key, so
     * repeated calls write nothing.
     */
    override fun updateManifestVersionStatus(versionNbr: String, versionStatus: VersionStatus) {
        val manifestVersion = getManifest()?.manifestVersionsByVersionNumber?.get(versionNbr)
            ?: return

        if (manifestVersion.cmsManifestVersionStatus.naturalKey == versionStatus.naturalKey) return

        getCmsManifestVersionDAO().updateManifestVersionStatus(
            manifestVersion.manifestVersionId,
            versionStatus.naturalKey
        )
    }

    /**
     * Order matters: the preference is saved first, then the current version is marked INSTALLED,
     * and only then are older rows demoted, so the check that follows should find a single
     * INSTALLED row.
     */
    override fun incrementContentVersion(newContentVersion: String) {
        val oldContentVersion = ContentState.contentVersion
        // An unchanged version is logged as an error, and nothing is written or sent.
        if (oldContentVersion == newContentVersion) {
            Timber.e(RuntimeException("Did not increment content version because there is no change!"))
            return
        }

        RepositoryFactory.userPreferenceRepository.saveUserPreference(UserPreference.CONTENT_VERSION, newContentVersion)

        Timber.i(String.format("Incremented content version from %s to %s", oldContentVersion, newContentVersion))

        // Reads ContentState.contentVersion again after the save instead of using
        // newContentVersion; the !! throws if it is null.
        updateManifestVersionStatus(ContentState.contentVersion!!, VersionStatus.INSTALLED)
        updatePastVersions()

        val installedVersions = getManifest()?.manifestVersionsByVersionNumber?.values
            ?.filter { manifestVersion ->
                manifestVersion.cmsManifestVersionStatus == ManifestMergeState.INSTALLED
            }?.sorted()
            ?: emptyList()

        // A count other than one is logged, not thrown, so logging and listener notification still
        // run.
        if (installedVersions.size != 1) {
            val message = "The number of INSTALLED manifest versions should be exactly 1, but there are " +
                "${installedVersions.size} installed!\n\t${installedVersions.joinToString(separator = "\n\t")}"

            Timber.e(RuntimeException(message))
        }

        logVersionHistory()

        MessageMediatorFactory.forContentUpdateListeners()
            .forwardMessage()
            .onContentVersionChanged(oldContentVersion, newContentVersion)
    }

    /**
     * Past versions are those neither current nor newer: AVAILABLE ones become IGNORED and
     * INSTALLED ones become PREVIOUSLY_INSTALLED, while other statuses stay as they are. Both
     * filters read the list taken before any update.
     */
    override fun updatePastVersions() {
        val pastVersions = getManifest()?.manifestVersionsByVersionNumber?.values
            ?.toList()
            ?.sorted()
            ?.filter { manifestVersion ->
                !manifestVersion.isCurrentVersion && !manifestVersion.isNewerVersion
            } ?: emptyList()

        pastVersions.filter { manifestVersion ->
            manifestVersion.cmsManifestVersionStatus == ManifestMergeState.AVAILABLE
        }.forEach { manifestVersion ->
            updateManifestVersionStatus(manifestVersion.versionNumber, VersionStatus.IGNORED)
        }

        pastVersions.filter { manifestVersion ->
            manifestVersion.cmsManifestVersionStatus == ManifestMergeState.INSTALLED
        }.forEach { manifestVersion ->
            updateManifestVersionStatus(manifestVersion.versionNumber, VersionStatus.PREVIOUSLY_INSTALLED)
        }
    }

    /**
     * Lists each version that is not IGNORED, highest first, as "remoteDirectory: status" on
     * tab-indented lines after the current content version.
     */
    override fun logVersionHistory() {
        val versionHistory = getManifest()?.manifestVersionsByVersionNumber?.values
            ?.toList()
            ?.filter { manifestVersion ->
                manifestVersion.cmsManifestVersionStatus != ManifestMergeState.IGNORED
            }?.sortedDescending()
            ?.map { manifestVersion ->
                "${manifestVersion.remoteDirectory}: ${manifestVersion.cmsManifestVersionStatus}"
            }?.toList()
            ?: emptyList()

        val contentVersion = ContentState.contentVersion
        val message = "Current content version: $contentVersion\nVersion history:\n\t" +
            versionHistory.joinToString(separator = "\n\t")

        Timber.i(message)
    }
}
