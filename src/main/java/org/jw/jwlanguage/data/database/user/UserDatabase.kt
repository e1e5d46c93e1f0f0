/*
 * Opens the user data file and hands both creation and upgrades to the user upgrade manager,
 * logging each attempt and rethrowing any failure so the open fails.
 */
package org.jw.jwlanguage.data.database.user

import android.database.sqlite.SQLiteDatabase
import app.userdb.migration.MigrationVersions
import org.jw.jwlanguage.data.database.AbstractDatabase
import org.jw.jwlanguage.data.database.DatabaseType
import org.jw.jwlanguage.data.database.user.upgrade.impl.DefaultUpgradeManager
import timber.log.Timber

/**
 * Class representing the JWLanguage UserDatabase (JwlUserData.sqlite)
 */
class UserDatabase(databaseFileName: String, version: Int) : AbstractDatabase(databaseFileName, version) {

    companion object {
        /**
         * The helper is opened at the larger of the two versions. For example, UserDatabaseVersion
         * 6 and MigrationVersions 8 open the file at 8.
         */
        fun create(): UserDatabase {
            // App's UserDatabaseHelper owns this file's schema (it adds versions after 6), so this opens it at that version.
            return UserDatabase(getDatabaseFileName(), maxOf(UserDatabaseVersion.getCurrentVersion(), MigrationVersions.currentVersion()))
        }

        fun getDatabaseFileName(): String = AbstractDatabase.getDatabaseFileName(DatabaseType.USER)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Creation runs the tasks from 0 only up to UserDatabaseVersion, even when create() opened
        // the file at a higher version.
        onUpgrade(db, 0, UserDatabaseVersion.getCurrentVersion())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            Timber.i("Attempting to upgrade database from $oldVersion to $newVersion")
            // newVersion is whatever version the helper was opened with, which can be the
            // MigrationVersions value.
            DefaultUpgradeManager.getInstance().executeUpgradeTasks(db, oldVersion, newVersion)
            Timber.i("Successfully upgraded database from $oldVersion to $newVersion")
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }
}
