/*
 * Moves a user database to the pictures schema. It loads the upgrade-03 SQL script from the app
 * assets, executes it so that any failure throws, and logs how long it took.
 */
package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class MigrateUserSchemaToPictures extends AbstractUpgradeTask
{
    /**
     * MIGRATE_TO_PICTURES binds this task to user database version 5, relative order 1.
     */
    @Override
    public UpgradeTaskManifest getManifest() {
        return UpgradeTaskManifest.MIGRATE_TO_PICTURES;
    }

    @Override
    public void executeTask(SQLiteDatabase database) throws Exception
    {
        long startTimeMillis = System.currentTimeMillis();
        String sqlScript = AppUtils.readInputStream(App.getAppContext().getAssets().open("databaseScripts" + File.separator + "userDb-upgrade-03-pictures.sql"));
        executeSqlScript(database, sqlScript);

        // The duration is wall-clock time from System.currentTimeMillis, so a device clock change
        // during the script would skew the logged value.
        long executionDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Timber.i("Task duration: " + executionDurationMillis + "[ms]");
    }
}
