/*
 * Moves a user database to the backup/restore schema. It reads the upgrade-02 SQL script from the
 * app assets, executes it with errors raised, and logs the elapsed milliseconds.
 */
package org.jw.jwlanguage.data.database.user.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class MigrateUserSchemaToBackupRestore extends AbstractUpgradeTask
{
    /**
     * MIGRATE_TO_BACKUP_RESTORE maps this task to user database version 4, relative order 1.
     */
    @Override
    public UpgradeTaskManifest getManifest() {
        return UpgradeTaskManifest.MIGRATE_TO_BACKUP_RESTORE;
    }

    @Override
    public void executeTask(SQLiteDatabase database) throws Exception
    {
        long startTimeMillis = System.currentTimeMillis();
        String sqlScript = AppUtils.readInputStream(App.getAppContext().getAssets().open("databaseScripts" + File.separator + "userDb-upgrade-02-backup-restore.sql"));
        // ignoreErrors is false inside executeSqlScript, so the first failing statement aborts the
        // task with an exception. The boolean it returns is dropped here.
        executeSqlScript(database, sqlScript);

        long executionDurationMillis = System.currentTimeMillis() - startTimeMillis;
        Timber.i("Task duration: " + executionDurationMillis + "[ms]");
    }
}
