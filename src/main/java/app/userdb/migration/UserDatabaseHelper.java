/*
 * Opens the app's SQLite user database and brings its schema up to date by running SQL script
 * assets in version order. onCreate treats a new database as version 0 and upgrades it to the
 * highest version. onUpgrade times and logs the work. applyMigrations filters a fixed list of
 * migration objects to the requested range, reads each script through an injected environment and
 * executes its statements.
 */
package app.userdb.migration;

import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppEnvironment;
import app.core.AppEnvironmentContract;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;


import app.db.sqlite.SqliteHelpers;

public final class UserDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Koin's inject returns a Lazy, so the environment is resolved on the first script read, not
     * at construction; applyMigrations casts it back to Lazy.
     */
    public final Object scriptSourceProvider = KoinJavaComponent.inject(AppEnvironmentContract.class);

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Starting from 0 makes the filter include version 1, so a new database runs the install
        // script and then each upgrade up to the computed latest version.
        onUpgrade(db, 0, MigrationVersions.latestVersion());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        this.setWriteAheadLoggingEnabled(true);
        if (db != null) {
            db.enableWriteAheadLogging();
            // onConfigure runs before onCreate and onUpgrade on each open, so every connection
            // uses write-ahead logging with synchronous NORMAL.
            db.execSQL("PRAGMA synchronous = NORMAL");
        }

    }

    public UserDatabaseHelper(int atLeastVersion, Context applicationContext, String databaseFileName) {
        // atLeastVersion becomes the helper's target version; SQLiteOpenHelper calls onUpgrade
        // with it when the stored version is lower.
        super(applicationContext, databaseFileName, null, atLeastVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            long startedAt = System.nanoTime();
            this.applyMigrations(db, oldVersion, newVersion);
            double elapsedMilliseconds = (System.nanoTime() - startedAt) / 1E06;
            Timber.i("Took " + (int) elapsedMilliseconds + "[ms] to upgrade user database from version " + oldVersion + " to " + newVersion + " on thread " + Thread.currentThread().getName());
        } catch (Exception e) {
            Timber.e(e);
            // Rethrowing lets SQLiteOpenHelper abandon its transaction, so the stored version is
            // not advanced after a failed script.
            throw e;
        }
    }

    // Runs the script of every migration above oldVersion up to newVersion, in migration order.
    public final void applyMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
        Iterable migrations = CollectionsKt.sorted((Iterable) CollectionsKt.listOf(new SchemaMigration[]{
                CreateInitialTables.instance,
                MigrateToAcd.instance,
                MigrateToBackupAndRestore.instance,
                MigrateToPictures.instance,
                MigrateToGrammar.instance,
                MigrateToWorkManager.instance,
                MigrateToUserTheme.instance}));
        ArrayList pending = new ArrayList<>();

        for (Object element : migrations) {
            SchemaMigration it = (SchemaMigration) element;
            int version = it.getVersion();
            // oldVersion is exclusive and newVersion inclusive: an upgrade from 4 to 7 selects
            // versions 5, 6 and 7.
            if (oldVersion + 1 <= version && version <= newVersion) {
                pending.add(element);
            }
        }

        List scriptsToExecute = CollectionsKt.sorted((Iterable) pending);
        if (!scriptsToExecute.isEmpty()) {
            for (SchemaMigration schemaMigration : (List<SchemaMigration>) scriptsToExecute) {
                long executionStartedAt = System.nanoTime();
                AppEnvironmentContract assetProvider = (AppEnvironmentContract) ((Lazy) this.scriptSourceProvider).getValue();
                // Joins the asset folder and script name with the platform separator, giving for
                // example databaseScripts/userDb-install.sql.
                String scriptPath = "databaseScripts" + File.separator + schemaMigration.getScriptFileName();
                // A failing statement throws out of the loop, so later scripts do not run and the
                // error reaches onUpgrade.
                SqliteHelpers.executeStatements(db, SqliteHelpers.toSoftString(((AppEnvironment) assetProvider).readAssetLines(scriptPath)));
                double elapsedMilliseconds = (System.nanoTime() - executionStartedAt) / 1E06;
                Timber.d("Database version " + schemaMigration.getVersion() + ": took " + (int) elapsedMilliseconds + "ms to execute " + schemaMigration.getDescription());
            }
        }

    }
}
