package org.jw.jwlanguage.task.content

import java.io.File
import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.jw.jwlanguage.data.model.user.VersionStatus
import org.jw.jwlanguage.util.FileSystemUtil

// The manifest members the merge tasks read, under the names they use, over the CmsManifest and
// CmsManifestVersion data classes.

/** The status as a VersionStatus (both enums have the same constant names). */
val CmsManifestVersion.versionStatus: VersionStatus
    get() = VersionStatus.valueOf(cmsManifestVersionStatus.name)

/**
 * The staging directory of this version's "updates" (updates = true) or "complete" files: the
 * staging root, the version's remote directory, then the sub-directory, as
 * FileSystemUtil.getZipTargetDirectory lays them out.
 */
fun CmsManifestVersion.getStagingDirectory(updates: Boolean): String =
    "${FileSystemUtil.stagingDirectory}$remoteDirectory${File.separator}${if (updates) FileSystemUtil.UPDATES else FileSystemUtil.COMPLETE}"

/** The version matching the installed content version, or null. */
val CmsManifest.currentManifestVersion: CmsManifestVersion?
    get() = getCurrentVersion()

/** The versions newer than the installed content. */
val CmsManifest.futureManifestVersions: List<CmsManifestVersion>
    get() = getPublishedVersions()

/** The versions keyed by version number. */
val CmsManifest.manifestVersions: Map<String, CmsManifestVersion>
    get() = manifestVersionsByVersionNumber
