/*
 * Contract for running the publication database's upgrade tasks between two schema version
 * numbers.
 */
package org.jw.jwlanguage.data.database.publication.upgrade;

import android.database.sqlite.SQLiteDatabase;

public interface PublicationDatabaseUpgradeManager {

    void executeUpgradeTasks(SQLiteDatabase writeableDatabase, int oldVersion, int newVersion) throws Exception;
}
