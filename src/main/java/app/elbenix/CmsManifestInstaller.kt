/*
 * Turns the CMS manifest JSON into database rows: one CmsManifest record per manifest file name
 * and one CmsManifestVersion row per relative URL. install gets the text from the bundled assets
 * when offline, or otherwise from CmsManifestDownloader on the IO dispatcher, and decodes it as
 * CmsManifestFile. It then finds or inserts the manifest record and merges each relative URL's
 * version into the stored rows. New URLs are inserted as AVAILABLE, and changed versions are
 * updated only for rows in AVAILABLE or ERROR state. When parsing or persisting fails, the
 * Last-Modified value shared with the downloader is cleared.
 */
package app.elbenix

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.audio2.ContentService
import app.audio2.ManifestRepository
import app.database.queries.CmsManifestDao
import app.database.queries.CmsManifestVersionDao
import app.db.sqlite.SqliteHelpers
import app.deck.ContentVersionManifest
import app.deck.ManifestMergeState
import app.insets.json
import timber.log.Timber
import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import org.jw.jwlanguage.data.model.user.CmsManifest
import org.jw.jwlanguage.data.model.user.CmsManifestVersion

class CmsManifestInstaller(private val repository: ManifestInstallTask) {
    /**
     * Reads the CMS manifest, either from the bundled assets when offline or by downloading it,
     * and stores its content versions in the database as a [CmsManifest] with one
     * [CmsManifestVersion] per relative URL.
     *
     * If the manifest cannot be parsed or persisted, the stored Last-Modified value is cleared so
     * that the next run downloads the manifest again.
     */
    suspend fun install() {
        // Offline mode never touches the network or the stored Last-Modified value; the asset path
        // is cms plus the same file name that the downloader requests.
        val manifestString = if (repository.offline) {
            // Load the file from assets/cms.
            val input = (repository.environment.assetManager.value as android.content.res.AssetManager).open(
                "cms${File.separator}${repository.manifest().manifestFileName()}"
            )
            input.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } else {
            // The download runs on the IO dispatcher.
            val result = withContext(repository.dispatchers.io()) {
                CmsManifestDownloader(repository).download()
            }
            // The downloaded file is read fully and then deleted, so the string held here is its
            // only remaining copy.
            val string = if (result != null) result.readText() else null
            if (result != null) {
                result.deleteRecursively()
            }
            string
        }

        // Nothing to install when no manifest was read or downloaded.
        if (manifestString.isNullOrBlank()) {
            return
        }

        val manifest = manifestString.takeIf { it.isNotBlank() }?.let {
            try {
                json.decodeFromString<org.jw.jwlanguage.data.model.user.CmsManifestFile>(it)
            } catch (exception: Exception) {
                null
            }
        }

        if (manifest == null) {
            repository.languageSettings.writeTranslationSource(null)
            Timber.e(
                RuntimeException("Unable to parse JSON into a CmsManifestFile: $manifestString")
            )
            return
        }

        val fileName: String = repository.manifest().manifestFileName()
        @Suppress("UNCHECKED_CAST") val versionsByRelativeUrl = manifest.contentVersionsByRelativeUrl as Map<String, String?>
        var installedManifest: CmsManifest? = null
        // An empty map persists nothing and leaves installedManifest null, which clears the stored
        // Last-Modified value further down.
        if (versionsByRelativeUrl.isEmpty()) {
            Timber.e("CmsManifestFile has no content versions and was not persisted!")
        } else {
            // A database ID for the manifest record that all CmsManifestVersion records belong to.
            val manifestId: Int
            // Records are matched by file name only; when several exist, the first returned ID is
            // used and the rest are only logged.
            val manifests = CmsManifestDao(writable = true).findManifestIds(fileName).toList()
            if (manifests.size > 1) {
                Timber.w("Found ${manifests.size} manifest records for '$fileName' but there should always be 0 or 1")
            }
            val existingManifestId = manifests.firstOrNull()

            if (existingManifestId != null) {
                manifestId = existingManifestId
            } else {
                // Opens the writable database before the insert.
                ContentService.get().getDatabase(true)
                manifestId = try {
                    val values = ContentValues()
                    values.put("fileName", fileName)
                    ContentService.get().getDatabase(true).insertOrThrow(
                        "CmsManifest",
                        null,
                        values
                    ).toInt()
                } catch (exception: Exception) {
                    Timber.e(exception)
                    -1 // Marks a failed insert.
                }
            }

            // Catches the -1 from a failed insert as well as any negative existing ID.
            if (manifestId < 0) {
                Timber.e(
                    RuntimeException("Existing or newly created manifestId '$manifestId' is invalid; cannot proceed")
                )
            } else {
                // Loaded from the database so that the merge compares against the stored versions,
                // including ones written by earlier runs.
                val manifestRecord = ManifestRepository.loadManifestById(manifestId)
                if (manifestRecord == null) {
                    Timber.e(
                        RuntimeException("Could not get manifest '$manifestId' from database which is unexpected; cannot proceed")
                    )
                } else {
                    // Keyed by remoteDirectory, which is compared with each relative URL from the
                    // JSON; if two stored versions share a directory, associateBy keeps the later
                    // one.
                    val existingVersions = manifestRecord.manifestVersionsByVersionNumber.values.associateBy { it.remoteDirectory }
                    val versionDao = CmsManifestVersionDao(writable = true)
                    var versionInsertFailed = false
                    // Example: JSON {"a": "3", "b": "5"} with a stored AVAILABLE row for a at
                    // version 2 and no row for b updates a to 3 and inserts b as AVAILABLE at 5.
                    for ((relativeUrl, remoteVersion) in versionsByRelativeUrl) {
                        val existingVersion: CmsManifestVersion? = existingVersions[relativeUrl]
                        if (existingVersion == null) {
                            // New relative URL: insert it as an available version.
                            val recordId = manifestRecord.manifestId
                            synchronized(versionDao) {
                                var database: SQLiteDatabase? = null
                                var statement: SQLiteStatement? = null
                                // Each row is inserted in its own transaction, so a failure part
                                // way through leaves the rows for earlier URLs in place while the
                                // flag marks the whole install as failed.
                                try {
                                    database = ContentService.get().getDatabase(true)
                                    database.beginTransaction()
                                    statement = database.compileStatement(CmsManifestVersionDao.INSERT_SQL)
                                    statement.bindLong(1, recordId.toLong())
                                    statement.bindString(2, relativeUrl)
                                    statement.bindString(3, remoteVersion)
                                    statement.bindString(4, "AVAILABLE")
                                    statement.executeInsert()
                                    database.setTransactionSuccessful()
                                } catch (exception: Exception) {
                                    Timber.e(exception)
                                    versionInsertFailed = true
                                } finally {
                                    // Reached even when getDatabase or compileStatement threw, so
                                    // database or statement may still be null here.
                                    SqliteHelpers.finishTransaction(database, statement)
                                }
                            }
                        } else if (existingVersion.versionNumber != remoteVersion) {
                            when (existingVersion.cmsManifestVersionStatus) {
                                // Only versions that are available or failed take the new value.
                                ManifestMergeState.AVAILABLE,
                                ManifestMergeState.ERROR -> {
                                    val versionId = existingVersion.manifestVersionId
                                    // Skips rows without a valid ID (below 1) and null or empty
                                    // remote versions, leaving the stored version as it is.
                                    if (versionId >= 1 && !remoteVersion.isNullOrEmpty()) {
                                        var database: SQLiteDatabase? = null
                                        var statement: SQLiteStatement? = null
                                        try {
                                            database = ContentService.get().getDatabase(true)
                                            database.beginTransaction()
                                            statement = database.compileStatement(CmsManifestVersionDao.UPDATE_SQL)
                                            statement.bindString(1, remoteVersion)
                                            statement.bindLong(2, versionId.toLong())
                                            statement.executeUpdateDelete()
                                            database.setTransactionSuccessful()
                                        } catch (exception: Exception) {
                                            Timber.e(exception)
                                        } finally {
                                            SqliteHelpers.finishTransaction(database, statement)
                                        }
                                    }
                                }

                                else -> {
                                    // Other states are left unchanged.
                                }
                            }
                        }
                    }
                    // Reloaded after the merge so that installedManifest reflects the rows just
                    // inserted or updated.
                    installedManifest = if (versionInsertFailed) null else ManifestRepository.loadManifestById(manifestRecord.manifestId)
                }
            }
        }

        // Null here means there were no content versions, the ID was invalid, the record was
        // missing, or a version row could not be inserted.
        if (installedManifest == null) {
            // With the value cleared, the next download sends no If-Modified-Since and gets a full
            // 200 body to retry the install with.
            repository.languageSettings.writeTranslationSource(null)
            Timber.w("Failed to persist CmsManifestFile: ${ContentVersionManifest.Companion}")
            return
        }

        // The highest versionNumber among the installed versions is used only for the log message.
        val latestContentVersion = installedManifest.manifestVersionsByVersionNumber.values.maxByOrNull { it.versionNumber }
        val message = "Installed the latest manifest '${installedManifest.fileName}' with latest content version: ${latestContentVersion!!.versionNumber}"
        Timber.d(message)
        return
    }
}
