/*
 * Applies the pictures schema upgrade for its manifest entry by loading a bundled SQL script from
 * the app's assets, executing it on the writable database through the shared helper, and logging
 * the elapsed milliseconds.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.task;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class MigratePublicationSchemaToPictures extends AbstractPublicationDatabaseUpgradeTask {

    @Override
    public PublicationDatabaseUpgradeTaskManifest getManifest() {
        return PublicationDatabaseUpgradeTaskManifest.MIGRATE_TO_PICTURES;
    }

    @Override
    public void executeTask(SQLiteDatabase writeableDatabase) throws Exception {
        long start = System.currentTimeMillis();
        AssetManager assetManager = App.getAppContext().getAssets();
        // Reading or executing the script can throw; nothing is caught here, so the upgrade
        // manager stops before any later task runs.
        InputStream upgradeSqlStream = assetManager.open("databaseScripts" + File.separator + "pubDb-upgrade-pictures.sql");
        executeSqlScript(writeableDatabase, AppUtils.readInputStream(upgradeSqlStream));
        Timber.i("Task duration: " + (System.currentTimeMillis() - start) + "[ms]");
    }
}
