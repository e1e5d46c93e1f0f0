/*
 * Builds the user database schema from scratch. It reads the install SQL script from the app
 * assets, runs it through the base class so that any failing statement throws, and logs the
 * elapsed time in milliseconds.
 */
package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class CreateInitialUserSchemaTask extends AbstractUpgradeTask
{
    /**
     * CREATE_INITIAL_TABLES ties this task to user database version 1 with relative order 1. The
     * base class compareTo orders tasks only by that relative order, not by version.
     */
    @Override
    public UpgradeTaskManifest getManifest() {
        return UpgradeTaskManifest.CREATE_INITIAL_TABLES;
    }

    @Override
    public void executeTask(SQLiteDatabase database) throws Exception
    {
        long startTimeMillis = System.currentTimeMillis();
        String sqlScript = AppUtils.readInputStream(App.getAppContext().getAssets().open("databaseScripts" + File.separator + "userDb-install.sql"));
        // Errors are not ignored, so a bad statement throws out of executeTask and the duration
        // log below is never written.
        executeSqlScript(database, sqlScript);

        long executionDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Timber.i("Task duration: " + executionDurationMillis + "[ms]");
    }
}
