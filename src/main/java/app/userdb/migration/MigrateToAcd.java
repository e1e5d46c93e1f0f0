/*
 * Defines user-schema version 3, revision 1, with script userDb-upgrade-01-acd.sql. None of the
 * helper's migrations has version 2, so an upgrade from 1 to 3 selects only this one, because the
 * helper's filter is 2 ≤ v ≤ 3. Ordering uses version then revision, and equality is by class.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToAcd implements SchemaMigration {

    public static final MigrateToAcd instance = new MigrateToAcd();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 3;
        revision = 1;
        description = "Migrate User Schema to ACD";
        scriptFileName = "userDb-upgrade-01-acd.sql";
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when this is compared with something that is not a
        // SchemaMigration.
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
        return "MigrateToAcd";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToAcd ? true : false);
    }

    @Override
    public int hashCode() {
        return 139613080;
    }
}
