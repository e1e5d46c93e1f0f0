package org.jw.jwlanguage.data.flashcard.database.upgrade.task;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Abstract database upgrade task
 */
public abstract class AbstractUpgradeTask implements UpgradeTask
{
	/**
	 * Executes a SQL script against the specified database
	 * @param database the database
	 * @param sql the SQL script
	 * @return true if the operation succeeds, otherwise false
	 * @throws SQLException
	 */
	protected boolean executeSqlScript(SQLiteDatabase database, String sql) throws SQLException
	{
		try
		{
			// This either returns true or throws, with the failing script logged first so it can
			// be traced.
			database.execSQL(sql);
			return true;
		}
		catch (SQLException ex)
		{
			JWLLogger.logError("Exception thrown for script: '" + sql + "'");
			throw ex;
		}
	}

	@Override
	public int compareTo(UpgradeTask obj)
	{
		// This orders tasks the same way as the manager's comparator, by relative task order
		// within a version.
		return (this == obj) ? 0 : Integer.valueOf(getManifest().getRelativeTaskOrder()).compareTo(obj.getManifest().getRelativeTaskOrder());
	}

	@Override
	public String toString()
	{
		return StringUtils.join(new String[] {
				getManifest().getTaskName(),
				getManifest().getTaskClass().getSimpleName(),
				Integer.toString(getManifest().getDatabaseVersion()),
				Integer.toString(getManifest().getRelativeTaskOrder())}, ", ");
	}
}
