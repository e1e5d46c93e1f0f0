/*
 * Moves a user database to the grammar schema. It reads the upgrade-04 SQL script from the app
 * assets, runs it with errors raised, and logs the duration.
 */
package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class MigrateUserSchemaToGrammar extends AbstractUpgradeTask
{
    /**
     * MIGRATE_TO_GRAMMAR maps to user database version 6, while the pictures task, with script 03,
     * maps to version 5. Both use relative order 1.
     */
    @Override
    public UpgradeTaskManifest getManifest() {
        return UpgradeTaskManifest.MIGRATE_TO_GRAMMAR;
    }

    @Override
    public void executeTask(SQLiteDatabase database) throws Exception
    {
        long startTimeMillis = System.currentTimeMillis();
        // The asset path is built as databaseScripts plus File.separator plus the file name.
        // Renaming the script asset means changing this string to match.
        String sqlScript = AppUtils.readInputStream(App.getAppContext().getAssets().open("databaseScripts" + File.separator + "userDb-upgrade-04-grammar.sql"));
        executeSqlScript(database, sqlScript);

        long executionDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Timber.i("Task duration: " + executionDurationMillis + "[ms]");
    }
}
