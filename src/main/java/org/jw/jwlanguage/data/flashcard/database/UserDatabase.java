/*
 * Keeps one lazily created helper for the user data file, built at the version that
 * UserDatabaseVersion reports as current. onCreate treats a new database as an upgrade from
 * version 0, so a new file and an old file go through the same upgrade tasks. While those tasks
 * run, the connection passed to onUpgrade is kept in a static field, and both connection getters
 * return it instead of the base helper's. Code reached from the tasks through this class therefore
 * works on the connection being upgraded. The field is cleared in a finally block, so it is reset
 * even when a task fails.
 */
package org.jw.jwlanguage.data.flashcard.database;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.data.database.AbstractDatabase;
import org.jw.jwlanguage.data.flashcard.database.upgrade.UpgradeManager;
import org.jw.jwlanguage.data.flashcard.database.upgrade.impl.DefaultUpgradeManager;
import org.jw.jwlanguage.service.file.FileService;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class UserDatabase extends AbstractDatabase {
	private static UserDatabase singletonInstance = null;
	/**
	 * Non-null only during onUpgrade. It is static, so it also applies to an instance made by a
	 * later initialize().
	 */
	private static SQLiteDatabase upgradeDatabase = null;
	
	protected static UpgradeManager getUpgradeManager() {
		return DefaultUpgradeManager.getInstance();
	}
	
	public synchronized static boolean doesDatabaseExist() {
		// Checks only for the file on disk; it does not open the database.
		return new File(getDatabaseFileName()).exists();
	}
	
	public synchronized static String getDatabaseFileName() {
		return FileService.getDatabaseDirectory() + File.separator + "JwlUserData.sqlite";
	}
	
	/**
	 * Each call builds a new instance and replaces the stored one. getInstance calls this only
	 * when none exists yet.
	 */
	public synchronized static UserDatabase initialize() {
		singletonInstance = new UserDatabase(getDatabaseFileName(), UserDatabaseVersion.getCurrentVersion());
		return singletonInstance;
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls create a single instance.
	 */
	public synchronized static UserDatabase getInstance() {
		if (singletonInstance == null) {
			initialize();
		}
		
		return singletonInstance;
	}
	
	public synchronized static void useUpgradeDatabase(final SQLiteDatabase database) {
		upgradeDatabase = database;
	}
	
	private UserDatabase(final String databaseFileName, int version) {
		super(databaseFileName, version);
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return (upgradeDatabase != null) ? upgradeDatabase : super.getWritableDatabase();
	}
	
	@Override
	public SQLiteDatabase getReadableDatabase() {
		return (upgradeDatabase != null) ? upgradeDatabase : super.getReadableDatabase();
	}

	@Override
	public void onCreate(final SQLiteDatabase database) {
		// A new database runs every task from 0 up to the current version; with the enum as
		// declared, that is 0 to 2.
		onUpgrade(database, 0, UserDatabaseVersion.getCurrentVersion());
	}

	@Override
	public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
		final String versionChangeLogSuffix = "database from " + oldVersion + " to " + newVersion;
		
		try {
			JWLLogger.logInfo("Establishing upgrade database... " + database);
			useUpgradeDatabase(database);
			JWLLogger.logInfo("Established upgrade database");
			
			JWLLogger.logInfo("Attempting to upgrade " + versionChangeLogSuffix);

			UserDatabase.getUpgradeManager().executeUpgradeTasks(database, oldVersion, newVersion);
			JWLLogger.logInfo("Successfully upgraded " + versionChangeLogSuffix);
		} catch (final Exception ex) {
			// The exception is handed to JWLExceptionUtils.handle and not rethrown, so the caller
			// returns normally.
			JWLExceptionUtils.handle(ex);
		} finally {
			JWLLogger.logInfo("Removing upgrade database...");
			// After this, both getters go back to the base helper's connections.
			useUpgradeDatabase(null);
			JWLLogger.logInfo("Removed upgrade database");
		}
	}
}
