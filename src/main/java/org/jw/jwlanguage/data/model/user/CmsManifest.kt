package org.jw.jwlanguage.data.model.user

import app.elbenix.ContentUpdateManager
import kotlinx.serialization.Serializable
import app.deck.ManifestMergeState
import org.koin.java.KoinJavaComponent

@Serializable
data class CmsManifest(
    val manifestId: Int,
    val fileName: String,
    val manifestVersionsByVersionNumber: Map<String, CmsManifestVersion>,
) : Comparable<CmsManifest> {

    /**
     * Orders by fileName alone, so compareTo can return 0 for manifests that equals treats as
     * different.
     */
    override fun compareTo(other: CmsManifest): Int = compareValuesBy(this@CmsManifest, other) { it.fileName }

    fun getCurrentVersion(): CmsManifestVersion? {
        // Null when no entry is keyed by the current update version.
        return manifestVersionsByVersionNumber[KoinJavaComponent.get(ContentUpdateManager::class.java).getContentVersion()]
    }

    fun getPublishedVersions() = manifestVersionsByVersionNumber.values.filter { it.isNewerVersion }.toList()

    fun getMergedVersion() = getPublishedVersions().firstOrNull { it.cmsManifestVersionStatus == ManifestMergeState.MERGED }
}
