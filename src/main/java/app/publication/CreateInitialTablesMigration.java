/*
 * Defines the first schema migration, version 1, which runs the SQL script pubDb-install.sql.
 * PublicationDatabaseHelper applies it when it builds the database from version 0. Ordering
 * against other migrations compares version and then priority through VersionSelector. Every
 * instance is equal to every other and all share one fixed hash.
 */
package app.publication;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;


// First migration - create the base publication schema (V1 of the publication database's schema).
public final class CreateInitialTablesMigration implements DatabaseMigration {

    // The single instance of this migration; all instances are equal.
    public static final CreateInitialTablesMigration INSTANCE = new CreateInitialTablesMigration();

    /**
     * Version 1 is picked when oldVersion is 0, the value onCreate passes.
     */
    public static final int VERSION = 1;

    /**
     * Only breaks ties between migrations with the same version.
     */
    public static final int PRIORITY = 1;

    public static final String DESCRIPTION = "Create Initial Publication Schema";

    /**
     * Resolved under the "databaseScripts" asset folder by the helper.
     */
    public static final String SCRIPT_FILE_NAME = "pubDb-install.sql";

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    // Orders migrations by version, then by priority.
    @Override
    public int compareTo(Object o) {
        // A non-migration argument fails this cast and throws ClassCastException.
        DatabaseMigration other = (DatabaseMigration) o;
        Intrinsics.checkNotNullParameter(other, "other");
        return ComparisonsKt.compareValuesBy(this, other, VersionSelector.VERSION, VersionSelector.PRIORITY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateInitialTablesMigration)) {
            return false;
        }
        // Any instance of this class counts as equal, which matches the constant hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return 1009316576;
    }

    @Override
    public String toString() {
        return "CreateInitialTables";
    }

    @Override
    public String getScriptFileName() {
        return SCRIPT_FILE_NAME;
    }
}
