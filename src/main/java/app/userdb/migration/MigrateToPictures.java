/*
 * Defines user-schema version 5, revision 1, with script userDb-upgrade-03-pictures.sql. An
 * upgrade from 4 to 6 runs this script first and then MigrateToGrammar. Instances compare by
 * version and then revision, and any two instances of this class are equal.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToPictures implements SchemaMigration {

    public static final MigrateToPictures instance = new MigrateToPictures();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 5;
        revision = 1;
        description = "Migrate User Schema to Pictures";
        scriptFileName = "userDb-upgrade-03-pictures.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Negative against MigrateToGrammar (5 < 6) and positive against MigrateToBackupAndRestore
        // (5 > 4).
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
        return "MigrateToPictures";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToPictures ? true : false);
    }

    @Override
    public int hashCode() {
        return 1493558751;
    }
}
