package org.jw.jwlanguage.data.model.user

import app.elbenix.ContentInstaller
import app.core.SettingsKeysHost
import app.audio2.DatabaseHelperA
import app.deck.ManifestMergeState
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util.TextAndSizeUtils
import org.koin.java.KoinJavaComponent

@Serializable
data class CmsManifestVersion(
    val manifestVersionId: Int,
    val manifestId: Int,
    val versionNumber: String,
    val remoteDirectory: String,
    val cmsManifestVersionStatus: ManifestMergeState
) : Comparable<CmsManifestVersion> {

    /**
     * Injected lazily, so each is resolved on first use. These are not constructor properties, so
     * they take no part in equals, hashCode, copy or serialization.
     */
    private val settings by KoinJavaComponent.inject<SettingsKeysHost>(SettingsKeysHost::class.java)
    private val databaseHelper by KoinJavaComponent.inject<DatabaseHelperA>(DatabaseHelperA::class.java)
    private val contentInstaller by KoinJavaComponent.inject<ContentInstaller>(ContentInstaller::class.java)

    private val appVersion by lazy {
        // The manifest schema this app reads ("2_6" -> "2.6"), which the checks below compare with "2.6".
        org.jw.jwlanguage.util.FileSystemUtil.MANIFEST_VERSION.replace('_', '.')
    }

    /**
     * The staging directory of this version's updates: the version's remote directory under the
     * temp directory (where its archives unzip), then "updates".
     */
    @Transient
    @JvmField
    val stagingDirectoryPath: Lazy<String> = lazy {
        (settings as app.core.CmsFileStorage).tempDirectory + remoteDirectory + java.io.File.separator + "updates"
    }

    private val fallbackValue by lazy {
        // The manifest schema this app reads (manifest_2_6.json).
        "2.6"
    }

    val isCurrentVersion: Boolean
        get() {
            val currentAppVersion = appVersion
            // The database helper is resolved before the version is compared with "2.6".
            val supportedVersionComparison = databaseHelper.let { TextAndSizeUtils.compareStrings(currentAppVersion, "2.6") }
            val installedVersion = contentInstaller.getContentVersion()
            // A null or blank installed version makes this false, so nothing counts as current
            // when no content is installed.
            val isInstalledVersion = !installedVersion.isNullOrBlank() &&
                    TextAndSizeUtils.compareStrings(versionNumber, installedVersion) == 0
            return supportedVersionComparison == 0 && isInstalledVersion
        }


    val isNewerVersion: Boolean
        get() {
            val currentAppVersion = appVersion
            // The database helper is resolved before the version is compared with "2.6".
            val supportedVersionComparison = databaseHelper.let { TextAndSizeUtils.compareStrings(currentAppVersion, "2.6") }
            val installedVersion = contentInstaller.getContentVersion()
            val isAfterInstalledVersion = !installedVersion.isNullOrBlank() &&
                    TextAndSizeUtils.compareStrings(versionNumber, installedVersion) > 0
            // An app version above "2.6" makes every manifest newer, whatever is installed. At
            // exactly "2.6" the manifest must be after the installed version.
            return supportedVersionComparison > 0 ||
                    supportedVersionComparison == 0 && isAfterInstalledVersion
        }

    /**
     * Ordering looks only at versionNumber, so two versions can compare as 0 while equals is
     * false.
     */
    override fun compareTo(other: CmsManifestVersion): Int {
        return TextAndSizeUtils.compareStrings(versionNumber, other.versionNumber)
    }
}
