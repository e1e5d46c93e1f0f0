/*
 * Defines user-schema version 1, revision 1, whose script is userDb-install.sql; the database
 * helper uses the single shared instance. compareTo orders migrations by version and then by
 * revision, using the shared selectors. equals accepts any instance of this class, which matches
 * the fixed hashCode.
 */
package app.userdb.migration;

import kotlin.comparisons.ComparisonsKt;

public final class CreateInitialTables implements SchemaMigration {

    public static final CreateInitialTables instance = new CreateInitialTables();
    public static final int version;
    public static final int revision;
    public static final String description;
    public static final String scriptFileName;

    static {
        version = 1;
        revision = 1;
        description = "Create Initial User Schema";
        scriptFileName = "userDb-install.sql";
    }

    @Override
    public int compareTo(Object other) {
        // Revision matters only on a version tie: comparing with MigrateToAcd gives 1 against 3, a
        // negative result, without reading either revision.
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
        return "CreateInitialTables";
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : (other instanceof CreateInitialTables ? true : false);
    }

    @Override
    public int hashCode() {
        return -1050912463;
    }
}
