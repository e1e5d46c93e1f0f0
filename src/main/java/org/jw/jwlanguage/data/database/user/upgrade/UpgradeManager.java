/*
 * Declares how the user database is upgraded from one version number to another.
 */
package org.jw.jwlanguage.data.database.user.upgrade;

import android.database.sqlite.SQLiteDatabase;

public interface UpgradeManager {

    void executeUpgradeTasks(SQLiteDatabase database, int previousVersion, int newVersion) throws Exception;
}
