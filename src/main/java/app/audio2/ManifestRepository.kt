/*
 * Loads the one CMS manifest whose file name matches this app's manifest file, with its versions
 * keyed by version number, and keeps the version statuses in step with the stored content version.
 * incrementContentVersion stores the new version and marks it INSTALLED through
 * updateVersionState. It then has markObsoleteVersions retire the rest, and finally checks that
 * exactly one INSTALLED version remains. Each of these steps calls loadManifest afresh, so each
 * one sees the statuses written by the step before it. The companion's loadManifestById reads the
 * manifest row and its version rows through separate cursors, closing each one in a finally block.
 */
package app.audio2


import android.database.Cursor

import app.elbenix.ContentUpdateManager
import app.database.queries.CmsManifestSql
import app.database.queries.FlashcardDeckDao
import app.deck.ManifestMergeState
import app.util.TextAndSizeUtils
import timber.log.Timber
import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import org.koin.core.component.KoinComponent
import java.util.TreeMap
import org.jw.jwlanguage.BuildConfig

class ManifestRepository : DatabaseHelperA, KoinComponent {
    /**
     * Created once on first access under a lock; every use casts it to ContentUpdateManager, so
     * any other type from the factory fails with a ClassCastException.
     */
    private val contentVersionStore: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory(this, 4))
    private val database: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory(this, 5))

    /**
     * Replacing the dots in "2.6" gives "manifest_2_6.json".
     */
    fun manifestFileName(): String = "manifest_" + "2.6".replace(".", "_") + ".json"

    /**
     * Loads every manifest id stored under that file name and drops any id whose load returns
     * null; with no ids the result is null.
     */
    fun loadManifest(): CmsManifest? {
        val manifests = ArrayList<CmsManifest>()
        for (manifestId in FlashcardDeckDao(null, true, 1).findManifestIds(manifestFileName())) {
            val manifest = ManifestRepository.loadManifestById(manifestId)
            if (manifest != null) {
                manifests.add(manifest)
            }
        }
        val nonNullManifests = manifests.toList()
        if (nonNullManifests.size > 1) {
            // Several matches are only logged as a warning, and the first one loaded is still
            // returned.
            Timber.w("Found " + nonNullManifests.size + " manifests but there should only be 1")
        }
        return nonNullManifests.firstOrNull()
    }

    suspend fun incrementContentVersion(newVersion: String) {
        var currentVersion: String? = (contentVersionStore.value as ContentUpdateManager).getContentVersion()
        // An unchanged version is logged as an error and returns early, so no statuses are
        // rewritten.
        if (currentVersion == newVersion) {
            Timber.e(RuntimeException("Did not increment content version because there is no change!"))
            return
        }
        (contentVersionStore.value as ContentUpdateManager).setContentVersion(newVersion)
        Timber.i("Incremented content version from " + currentVersion + " to " + newVersion)
        // Reads the version back rather than reusing newVersion; the !! throws if the store then
        // reports null.
        currentVersion = (contentVersionStore.value as ContentUpdateManager).getContentVersion()!!
        // Marking the new version INSTALLED first matters: markObsoleteVersions then compares
        // against it, turning older INSTALLED versions into PREVIOUSLY_INSTALLED while the new
        // one, not older than itself, stays INSTALLED.
        updateVersionState(currentVersion, ManifestMergeState.INSTALLED)
        markObsoleteVersions()
        val manifest: CmsManifest? = loadManifest()
        val installedVersions: Collection<CmsManifestVersion>
        val versionValues = manifest?.manifestVersionsByVersionNumber?.values
        if (versionValues != null) {
            val filtered = mutableListOf<CmsManifestVersion>()
            for (cmsManifestVersion in versionValues) {
                // Statuses are matched by enum name, not by identity.
                if (cmsManifestVersion.cmsManifestVersionStatus.name == ManifestMergeState.INSTALLED.name) {
                    filtered.add(cmsManifestVersion)
                }
            }
            installedVersions = filtered.sorted()
        } else {
            installedVersions = emptyList()
        }
        // A count other than one is only logged, never thrown, so the caller carries on.
        if (installedVersions.size != 1) {
            Timber.e(RuntimeException("The number of INSTALLED manifest versions should be exactly 1, but there are " + installedVersions.size + " installed!\n\t" + installedVersions.joinToString("\n\t")))
        }
    }

    /**
     * Writes only when the manifest and the version both exist and the stored status name differs;
     * otherwise nothing happens.
     */
    fun updateVersionState(versionNbr: String, newState: ManifestMergeState) {
        val manifest: CmsManifest? = loadManifest()
        if (manifest != null) {
            val cmsManifestVersion = manifest.manifestVersionsByVersionNumber.get(versionNbr)
            if (cmsManifestVersion != null && cmsManifestVersion.cmsManifestVersionStatus.name != newState.name) {
                CmsManifestSql(null, true, 1).updateVersionStatus(newState.naturalKey, cmsManifestVersion.manifestVersionId)
            }
        }
    }
    fun markObsoleteVersions() {
        val manifest = loadManifest() ?: return
        var allVersions = manifest.manifestVersionsByVersionNumber
        var allVersionsList = allVersions.values.toList()
        var ignoredVersions = mutableListOf<CmsManifestVersion>()
        for (manifestVersion in allVersionsList) {
            var compatibleApp = org.jw.jwlanguage.util.FileSystemUtil.MANIFEST_VERSION.replace('_', '.')
            // This comparison does not depend on the loop variable, so it applies alike to every
            // version: below zero ignores all of them, zero ignores only those older than the
            // installed version, and above zero ignores none.
            var compAppVersThan = TextAndSizeUtils.compareStrings(compatibleApp, "2.6")
            var contentStore = contentVersionStore.value as ContentUpdateManager

            var versionNumber = manifestVersion.versionNumber
            var installedVer = contentStore.getContentVersion()
            // A null or blank installed version counts as nothing being older.
            var olderThanInstalled = installedVer != null && !installedVer.isBlank() && TextAndSizeUtils.compareStrings(versionNumber, installedVer) < 0
            if (compAppVersThan < 0 || (compAppVersThan == 0 && olderThanInstalled)) {
                ignoredVersions.add(manifestVersion)
            }
        }
        var ignoredVersionList = ignoredVersions.sorted()
        var sql = CmsManifestSql(null, true, 1)
        // Only AVAILABLE versions become IGNORED and only INSTALLED ones become
        // PREVIOUSLY_INSTALLED; versions in any other status keep it. Statuses are those read at
        // the start of the method.
        for (ignoredVer in ignoredVersionList.filter { it.cmsManifestVersionStatus.name == ManifestMergeState.AVAILABLE.name }) {
            sql.updateVersionStatus("IGNORED", ignoredVer.manifestVersionId)
        }
        for (oldVer in ignoredVersionList.filter { it.cmsManifestVersionStatus.name == ManifestMergeState.INSTALLED.name }) {
            sql.updateVersionStatus("PREVIOUSLY_INSTALLED", oldVer.manifestVersionId)
        }
    }
    companion object {

        fun loadManifestById(manifestId: Int): CmsManifest? {
            (AudioInjections.getDatabase() as ElementMetricDao).getElementDatabase(true)
            var manifest: CmsManifest? = null
            var cursor: Cursor? = null
            try {
                val sqlRawQuery = (AudioInjections.getDatabase() as ElementMetricDao).getElementDatabase(false).rawQuery(
                    FlashcardDeckDao.SQL_CMS_MANIFEST_BY_ID,
                    arrayOf(manifestId.toString())
                )
                cursor = sqlRawQuery

                // The loop breaks on both branches, so at most the first row is read.
                while (true) {
                    if (sqlRawQuery.moveToNext()) {
                        manifest = CmsManifest(sqlRawQuery.getInt(0), sqlRawQuery.getString(1), TreeMap<String, CmsManifestVersion>())
                        break
                    } else {
                        break
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                cursor?.close()
            }

            val ret = if (manifest != null) {
                val versionSql = CmsManifestSql(null, true, 1)
                val versions = TreeMap<String, CmsManifestVersion>()
                // Ids below 1 skip the version query and get an empty version map.
                if (manifestId >= 1) {
                    val versionList = ArrayList<CmsManifestVersion>()
                    var versionCursor: Cursor? = null
                    try {
                        val versionQuery = versionSql.database.rawQuery(
                            CmsManifestSql.SELECT_MANIFEST_BY_ID,
                            arrayOf(manifestId.toString())
                        )
                        versionCursor = versionQuery
                        while (versionQuery.moveToNext()) {
                            versionList.add(CmsManifestSql.readManifestVersion(versionQuery))
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    } finally {
                        versionCursor?.close()
                    }
                    // The TreeMap orders versions by their version-number string, and a repeated
                    // number keeps the last row read.
                    for (version in versionList) {
                        versions.put(version.versionNumber, version)
                    }
                }
                CmsManifest(manifest.manifestId, manifest.fileName, versions)
            } else {
                null
            }
            return ret
        }
    }
}
