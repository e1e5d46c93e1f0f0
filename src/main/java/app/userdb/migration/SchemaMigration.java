/*
 * Contract for one versioned user-schema script, comparable so migrations can be sorted.
 */
package app.userdb.migration;

public interface SchemaMigration extends Comparable {

    SchemaMigrationCompanion Companion = SchemaMigrationCompanion.INSTANCE;

    int getVersion();

    int getRevision();

    String getDescription();

    String getScriptFileName();
}
