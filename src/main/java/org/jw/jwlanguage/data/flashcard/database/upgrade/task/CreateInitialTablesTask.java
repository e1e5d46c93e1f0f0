/*
 * Creates every user database table for version 1 and seeds it with its starting rows. Tables are
 * handled in the order of UserDatabaseTables.USER_DATABASE_TABLES, with each table's create script
 * running before its data scripts.
 */
package org.jw.jwlanguage.data.flashcard.database.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.jw.jwlanguage.data.flashcard.database.UserDatabaseTables;
import org.jw.jwlanguage.data.flashcard.database.table.UserDatabaseTable;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Upgrade task for creating initial tables
 */
public class CreateInitialTablesTask extends AbstractUpgradeTask
{
	@Override
	public UpgradeTaskManifest getManifest()
	{
		return UpgradeTaskManifest.CREATE_INITIAL_TABLES;
	}

	@Override
	public void executeTask(SQLiteDatabase database) throws Exception
	{
		for (UserDatabaseTable dbTable : UserDatabaseTables.USER_DATABASE_TABLES)
		{
			String tableName = dbTable.getTableName();
			String tableNameLogSuffix = "'" + tableName + "'";

			String tableScript = dbTable.getTableScript();

			JWLLogger.logInfo("Attempting to create table " + tableNameLogSuffix);

			// executeSqlScript either returns true or rethrows the SQLException, so a failed
			// create ends the task and propagates to the upgrade manager.
			if (executeSqlScript(database, tableScript))
			{
				JWLLogger.logInfo("Successfully created table " + tableNameLogSuffix);
			}
			else
			{
				JWLLogger.logError("Table was not created! " + tableNameLogSuffix);
			}

			List<String> dataScripts = dbTable.getDataScripts();
			// Tables with a null or empty data script list are created empty.
			if (dataScripts != null && !dataScripts.isEmpty())
			{
				JWLLogger.logInfo("Attempting to prime data for table " + tableNameLogSuffix);

				for (String script : dataScripts)
				{
					// Scripts run in list order; a failing one throws and stops the remaining
					// scripts and tables.
					executeSqlScript(database, script);
				}

				JWLLogger.logInfo("Successfully primed data for table " + tableNameLogSuffix);
			}
		}
	}
}
