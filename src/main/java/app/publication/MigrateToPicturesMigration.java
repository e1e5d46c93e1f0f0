/*
 * Defines the migration to schema version 2, which runs pubDb-upgrade-01-pictures.sql. The
 * publication database helper applies it on upgrades from version 0 or 1. It sorts after
 * CreateInitialTablesMigration because compareTo checks version before priority. All instances
 * compare equal and share one constant hash.
 */
package app.publication;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;


// Second migration - upgrade the publication schema to version 2 (pictures).
public final class MigrateToPicturesMigration implements DatabaseMigration {

    // The single instance of this migration; all instances are equal.
    public static final MigrateToPicturesMigration INSTANCE = new MigrateToPicturesMigration();

    /**
     * Selected when oldVersion + 1 <= 2 <= newVersion, for example in an upgrade from 1 to 3.
     */
    public static final int VERSION = 2;

    public static final int PRIORITY = 1;

    public static final String DESCRIPTION = "Migrate Publication Schema to Pictures";

    /**
     * Read from assets as databaseScripts/pubDb-upgrade-01-pictures.sql.
     */
    public static final String SCRIPT_FILE_NAME = "pubDb-upgrade-01-pictures.sql";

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
        DatabaseMigration other = (DatabaseMigration) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // Against CreateInitialTablesMigration the versions are 2 and 1, so the result is positive
        // and the priorities are never compared.
        return ComparisonsKt.compareValuesBy(this, other, VersionSelector.VERSION, VersionSelector.PRIORITY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MigrateToPicturesMigration)) {
            return false;
        }
        // Class membership alone decides equality, so this stays consistent with the fixed
        // hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return -868540594;
    }

    @Override
    public String toString() {
        return "MigrateToPictures";
    }

    @Override
    public String getScriptFileName() {
        return SCRIPT_FILE_NAME;
    }
}
