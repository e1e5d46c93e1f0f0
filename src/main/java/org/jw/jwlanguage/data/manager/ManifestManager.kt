/*
 * Declares the contract for reading and updating the CMS manifest and its version records; only
 * signatures appear here, so when the nullable results come back null is decided by each
 * implementation.
 */
package org.jw.jwlanguage.data.manager

import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.data.model.user.VersionStatus

interface ManifestManager {
    fun getManifest(): CmsManifest?
    fun isFutureVersionAvailableForUpdates(): Boolean
    fun getFutureUpdateVersionAsFormattedDate(): String?
    fun updateManifest(manifestFileName: String, manifestJsonPayload: String?): CmsManifest?
    fun incrementContentVersion(newContentVersion: String)
    fun updatePastVersions()
    fun getRemoteDirectory(versionNbr: String): String?
    fun updateManifestVersionStatus(versionNbr: String, versionStatus: VersionStatus)
    fun logVersionHistory()
}
