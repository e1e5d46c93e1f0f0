package app.audio2

import android.database.sqlite.SQLiteDatabase

/**
 * The user database (where the CmsManifest and CmsManifestVersion tables live), as the manifest
 * installer opens it.
 */
object ContentService {
    @JvmStatic
    fun get(): ContentService = this

    /** The writable (true) or readable (false) user database. */
    fun getDatabase(writable: Boolean): SQLiteDatabase = AudioInjections.getDatabase().getElementDatabase(writable)
}
