/*
 * Moves a user database to the ACD schema. It loads the upgrade-01 SQL script from the app assets,
 * runs it with errors raised, and logs the duration in milliseconds.
 */
package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class MigrateUserSchemaToAcd extends AbstractUpgradeTask
{
    /**
     * MIGRATE_TO_ACD binds this task to user database version 3, relative order 1. Any ordering
     * done through compareTo sees only that order value.
     */
    @Override
    public UpgradeTaskManifest getManifest() {
        return UpgradeTaskManifest.MIGRATE_TO_ACD;
    }

    @Override
    public void executeTask(SQLiteDatabase database) throws Exception
    {
        long startTimeMillis = System.currentTimeMillis();
        // The whole script is read into one string before execution starts. Opening a missing
        // asset throws before any SQL touches the database.
        String sqlScript = AppUtils.readInputStream(App.getAppContext().getAssets().open("databaseScripts" + File.separator + "userDb-upgrade-01-acd.sql"));
        executeSqlScript(database, sqlScript);

        long executionDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Timber.i("Task duration: " + executionDurationMillis + "[ms]");
    }
}
