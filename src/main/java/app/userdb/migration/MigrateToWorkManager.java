/*
 * Defines user-schema version 7, revision 1, with script userDb-upgrade-07-workmanager.sql. An
 * upgrade from 6 to 8 runs this script and then MigrateToUserTheme, since the filter keeps
 * versions 7 and 8 and sorting puts 7 first. Ordering is by version then revision, and equality is
 * by class.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToWorkManager implements SchemaMigration {

    public static final MigrateToWorkManager instance = new MigrateToWorkManager();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 7;
        revision = 1;
        description = "Migrate User Schema to WorkManager";
        scriptFileName = "userDb-upgrade-07-workmanager.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Against MigrateToUserTheme this returns a negative value, because 7 < 8 is decided
        // before revisions are compared.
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
        return "MigrateToWorkManager";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToWorkManager ? true : false);
    }

    @Override
    public int hashCode() {
        return 703029362;
    }
}
