/*
 * Defines user-schema version 8, revision 1, with script userDb-upgrade-08-user-theme.sql. It has
 * the highest version in the helper's list, so it always runs last in any upgrade range that
 * includes 8. Instances sort by version and then revision, and they are equal whenever their
 * classes match.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToUserTheme implements SchemaMigration {

    public static final MigrateToUserTheme instance = new MigrateToUserTheme();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 8;
        revision = 1;
        description = "Migrate User Schema to User Theme";
        scriptFileName = "userDb-upgrade-08-user-theme.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Positive against every other listed migration, because each of them has a lower version.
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
        return "MigrateToUserTheme";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToUserTheme ? true : false);
    }

    @Override
    public int hashCode() {
        return 543552340;
    }
}
