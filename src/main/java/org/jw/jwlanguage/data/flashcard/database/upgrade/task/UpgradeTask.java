package org.jw.jwlanguage.data.flashcard.database.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

/**
 * Database upgrade task
 */
public interface UpgradeTask extends Comparable<UpgradeTask>
{
	/**
	 * Get manifest
	 * @return manifest
	 */
	public UpgradeTaskManifest getManifest();

	/**
	 * Executes the upgrade task
	 * @param database the database to upgrade
	 * @throws Exception
	 */
	public void executeTask(SQLiteDatabase database) throws Exception;
}
