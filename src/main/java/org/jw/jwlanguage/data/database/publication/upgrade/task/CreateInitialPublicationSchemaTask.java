/*
 * Installs the first publication schema by reading a bundled SQL script from the app's assets and
 * running it through the shared script helper on the writable database it is given. It is
 * registered as the create-initial-tables manifest entry and logs how many milliseconds the work
 * took.
 */
package org.jw.jwlanguage.data.database.publication.upgrade.task;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class CreateInitialPublicationSchemaTask extends AbstractPublicationDatabaseUpgradeTask {

    @Override
    public PublicationDatabaseUpgradeTaskManifest getManifest() {
        return PublicationDatabaseUpgradeTaskManifest.CREATE_INITIAL_TABLES;
    }

    @Override
    public void executeTask(SQLiteDatabase writeableDatabase) throws Exception {
        long start = System.currentTimeMillis();
        createInitialTables(writeableDatabase);
        Timber.i("Task duration: " + (System.currentTimeMillis() - start) + "[ms]");
    }

    private void createInitialTables(SQLiteDatabase writeableDatabase) throws Exception {
        AssetManager assetManager = App.getAppContext().getAssets();
        // The asset path joins the databaseScripts folder and the script file name with the
        // platform separator. A missing asset makes open throw, and the exception propagates up to
        // the upgrade manager.
        InputStream initDbStream = assetManager.open("databaseScripts" + File.separator + "pubDb-install-sentences.sql");
        executeSqlScript(writeableDatabase, AppUtils.readInputStream(initDbStream));
    }
}
