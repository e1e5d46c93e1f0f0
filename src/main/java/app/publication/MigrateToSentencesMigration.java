/*
 * Defines the migration to schema version 3, the highest of the three migrations
 * PublicationDatabaseHelper lists, and runs pubDb-upgrade-02-sentences.sql. It is applied whenever
 * the target version is at least 3 and the starting version is below 3. Ordering uses version and
 * then priority, and every instance is equal to every other.
 */
package app.publication;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;


// Third migration - upgrade the publication schema to version 3 (sentences).
public final class MigrateToSentencesMigration implements DatabaseMigration {

    // The single instance of this migration; all instances are equal.
    public static final MigrateToSentencesMigration INSTANCE = new MigrateToSentencesMigration();

    /**
     * Included for oldVersion 0, 1 or 2 when newVersion is 3 or more; from version 3 it is
     * skipped.
     */
    public static final int VERSION = 3;

    public static final int PRIORITY = 1;

    public static final String DESCRIPTION = "Migrate Publication Schema to Sentences";

    /**
     * Read as databaseScripts/pubDb-upgrade-02-sentences.sql, split into statements, then
     * executed.
     */
    public static final String SCRIPT_FILE_NAME = "pubDb-upgrade-02-sentences.sql";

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
        // VersionSelector.VERSION decides the order first, and PRIORITY breaks ties only between
        // equal versions.
        return ComparisonsKt.compareValuesBy(this, other, VersionSelector.VERSION, VersionSelector.PRIORITY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MigrateToSentencesMigration)) {
            return false;
        }
        // Any object of this class is equal to this one, matching the fixed hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return 494050679;
    }

    @Override
    public String toString() {
        return "MigrateToSentences";
    }

    @Override
    public String getScriptFileName() {
        return SCRIPT_FILE_NAME;
    }
}
