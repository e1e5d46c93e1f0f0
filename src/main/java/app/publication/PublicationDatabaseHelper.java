/*
 * Opens the publication SQLite database and brings its schema up to date by running migrations.
 * onCreate and onUpgrade both go through applyMigrations, which sorts the three known migrations
 * and keeps those with a version above oldVersion and at most newVersion. Each kept migration
 * reads its script from assets, through the app environment that Koin injects, and executes the
 * statements in order. onConfigure switches the connection to write-ahead logging before any of
 * this runs.
 */
package app.publication;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppEnvironment;
import app.core.AppEnvironmentContract;
import app.db.sqlite.SqliteHelpers;
import kotlin.jvm.internal.Intrinsics;


import kotlin.Lazy;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

// A helper object to migrate the publication database's schema from one version to another.
public final class PublicationDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Only dereferenced through Lazy.getValue() when a migration reads its script.
     */
    public final Object pathProvider = KoinJavaComponent.inject(AppEnvironmentContract.class);

    /**
     * The argument checks come after super because Java requires the super call first. The cursor
     * factory is null, so SQLite uses its default.
     */
    public PublicationDatabaseHelper(int databaseVersion, Context applicationContext, String databaseFileName) {
        super(applicationContext, databaseFileName, null, databaseVersion);
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(databaseFileName, "databaseFileName");
    }

    // Runs, in order, the migrations that take the publication database's schema from `oldVersion`
    // to `newVersion`.
    public final void applyMigrations(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Sorting uses the migrations' compareTo, giving the order by version and then by
        // priority.
        List candidates = CollectionsKt.sorted(ArraysKt.asList(new DatabaseMigration[] {
                CreateInitialTablesMigration.INSTANCE,
                MigrateToPicturesMigration.INSTANCE,
                MigrateToSentencesMigration.INSTANCE
        }));
        ArrayList filtered = new ArrayList<>();
        for (Object candidate : candidates) {
            int v = ((DatabaseMigration) candidate).getVersion();
            // Keeps versions in (oldVersion, newVersion]. For example, from 1 to 3 it keeps
            // versions 2 and 3, and from 3 to 3 it keeps none, so nothing runs.
            if (oldVersion + 1 <= v && v <= newVersion) {
                filtered.add(candidate);
            }
        }
        List sorted = CollectionsKt.sorted(filtered);
        if (!sorted.isEmpty()) {
            for (Object value : sorted) {
                DatabaseMigration migration = (DatabaseMigration) value;
                long startNanos = System.nanoTime();
                // The Koin lookup happens here, on first use, so a helper that runs no migration
                // never resolves the app environment.
                AppEnvironmentContract appEnv = (AppEnvironmentContract) ((Lazy) this.pathProvider).getValue();
                String path = "databaseScripts" + File.separator + migration.getScriptFileName();
                ArrayList scriptContents = ((AppEnvironment) appEnv).readAssetLines(path);
                // The raw script lines are turned into a list of statements before they run.
                ArrayList statements = SqliteHelpers.toSoftString(scriptContents);
                SqliteHelpers.executeStatements(database, statements);
                // Converts nanoseconds to milliseconds; the log truncates to an int, so 2.9 ms
                // prints as 2.
                double elapsedMs = (System.nanoTime() - startNanos) / 1_000_000.0d;
                Timber.d(
                        "Database version "
                                + migration.getVersion()
                                + ": took "
                                + (int) elapsedMs
                                + "ms to execute "
                                + migration.getDescription()
                );
            }
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        super.onConfigure(database);
        // Enables write-ahead logging both on the helper and on the connection already being
        // configured.
        this.setWriteAheadLoggingEnabled(true);
        if (database != null) {
            database.enableWriteAheadLogging();
            // With WAL, NORMAL syncs less often than FULL while keeping the database consistent.
            database.execSQL("PRAGMA synchronous = NORMAL");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // A new database starts from version 0, so every migration up to the latest schema version
        // runs.
        this.onUpgrade(db, 0, SchemaVersions.latest());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Any exception is logged and rethrown, so SQLiteOpenHelper's transaction is not committed
        // and the stored version stays unchanged.
        try {
            long startNanos = System.nanoTime();
            this.applyMigrations(db, oldVersion, newVersion);
            double elapsedMs = (System.nanoTime() - startNanos) / 1_000_000.0d;
            Timber.i(
                    "Took " + (int) elapsedMs + "[ms] to upgrade publication database from version " + oldVersion + " to " + newVersion + " on thread " + Thread.currentThread().getName()
            );
        } catch (Exception e) {
            Timber.e(e);
            throw e;
        }
    }
}
