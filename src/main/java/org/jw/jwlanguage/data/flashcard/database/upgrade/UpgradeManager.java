package org.jw.jwlanguage.data.flashcard.database.upgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * Database upgrade manager
 */
public interface UpgradeManager
{
	/**
	 * Executes upgrade tasks for the specified range of versions
	 * @param database the database to upgrade
	 * @param oldVersion the old database version
	 * @param newVersion the new database version
	 */
	void executeUpgradeTasks(SQLiteDatabase database, int oldVersion, int newVersion) throws Exception;
}
