/*
 * Defines user-schema version 4, revision 1, with script userDb-upgrade-02-backup-restore.sql. An
 * upgrade from 3 to 4 runs only this script; an upgrade from 1 to 4 runs MigrateToAcd first,
 * because sorting puts version 3 ahead of version 4. Equality is by class, with a fixed hash code.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class MigrateToBackupAndRestore implements SchemaMigration {

    public static final MigrateToBackupAndRestore instance = new MigrateToBackupAndRestore();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 4;
        revision = 1;
        description = "Migrate User Schema to Backup Restore";
        scriptFileName = "userDb-upgrade-02-backup-restore.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Version is compared first; this file's revision 1 breaks ties only against another
        // version-4 migration.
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
        return "MigrateToBackupAndRestore";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof MigrateToBackupAndRestore ? true : false);
    }

    @Override
    public int hashCode() {
        return 715284675;
    }
}
