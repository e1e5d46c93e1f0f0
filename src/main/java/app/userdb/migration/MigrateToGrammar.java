/*
 * Defines user-schema version 6, revision 1. Its script name carries the number 04, but run order
 * comes from version, so this script runs after MigrateToPictures (version 5) even though that
 * script is numbered 03. Equality is by class, and compareTo sorts by version and then revision.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToGrammar implements SchemaMigration {

    public static final MigrateToGrammar instance = new MigrateToGrammar();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 6;
        revision = 1;
        description = "Migrate User Schema to Grammar";
        scriptFileName = "userDb-upgrade-04-grammar.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Gives 1 against MigrateToPictures, since 6 > 5, so the sorted list runs Pictures first.
        return ComparisonsKt.compareValuesBy(this, (SchemaMigration) other, VersionSelector.versionSelector, VersionSelector.revisionSelector);
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public int getRevision() {
        return revision;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getScriptFileName() {
        return scriptFileName;
    }

    @Override
    public String toString() {
        return "MigrateToGrammar";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToGrammar ? true : false);
    }

    @Override
    public int hashCode() {
        return -2141861955;
    }
}
