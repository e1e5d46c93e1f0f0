/*
 * Base SQLite helper for the app's database files: it turns on write-ahead logging when a
 * connection is configured and leaves schema work to subclasses, while the companion maps each
 * DatabaseType to a file under FileSystemUtil.databaseDirectory.
 */
package org.jw.jwlanguage.data.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import org.jw.jwlanguage.App
import org.jw.jwlanguage.util.FileSystemUtil

abstract class AbstractDatabase(
    databaseFileName: String,
    version: Int
) : SQLiteOpenHelper(App.appContext, databaseFileName, null, version) {

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        // Write-ahead logging is enabled on both the connection being configured and the helper
        // itself.
        db.enableWriteAheadLogging()
        setWriteAheadLoggingEnabled(true)
    }

    /**
     * No-op defaults; both subclasses shown override onCreate and onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) { }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { }

    companion object {
        fun getDatabaseFileName(databaseType: DatabaseType): String {
            val databaseDirectory = FileSystemUtil.databaseDirectory + File.separator
            return when (databaseType) {
                DatabaseType.PUBLICATION -> databaseDirectory + "JwlData.sqlite"
                DatabaseType.USER -> databaseDirectory + "JwlUserData.sqlite"
            }
        }
    }
}
