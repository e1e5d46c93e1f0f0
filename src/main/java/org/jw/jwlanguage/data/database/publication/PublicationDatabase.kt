/*
 * Opens the publication data file at the current publication schema version. Both creating the
 * file and upgrading it go through the publication upgrade manager, which runs the tasks between
 * two versions. Each attempt is logged.
 */
package org.jw.jwlanguage.data.database.publication

import android.database.sqlite.SQLiteDatabase
import org.jw.jwlanguage.data.database.AbstractDatabase
import org.jw.jwlanguage.data.database.DatabaseType
import org.jw.jwlanguage.data.database.publication.upgrade.impl.DefaultPublicationDatabaseUpgradeManager
import timber.log.Timber

/**
 * Database representation for the JWLanguage publication data (JwlData.sqlite)
 */
class PublicationDatabase(databaseFileName: String, version: Int) : AbstractDatabase(databaseFileName, version) {

    companion object {
        fun create() = PublicationDatabase(getDatabaseFileName(), PublicationDatabaseVersion.getCurrentVersion())
        fun getDatabaseFileName() = AbstractDatabase.getDatabaseFileName(DatabaseType.PUBLICATION)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // A new file is built by running every upgrade task from version 0, so creation and
        // migration share one path.
        onUpgrade(db, 0, PublicationDatabaseVersion.getCurrentVersion())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            Timber.i("Attempting to upgrade database from $oldVersion to $newVersion")
            DefaultPublicationDatabaseUpgradeManager.getInstance().executeUpgradeTasks(db, oldVersion, newVersion)
            Timber.i("Successfully upgraded database from $oldVersion to $newVersion")
        } catch (e: Exception) {
            // The error is logged and rethrown so the open fails, and SQLiteOpenHelper rolls back
            // its version-change transaction instead of recording the new version.
            Timber.e(e)
            throw e
        }
    }
}
