package app.publication;

// A migration that brings the publication database's schema to its version by running one SQL
// script. Migrations are ordered by version, then by priority.
public interface DatabaseMigration extends Comparable {

    int getVersion();

    int getPriority();

    String getDescription();

    /**
     * A bare file name. The helper prefixes it with databaseScripts and reads it from the app's
     * assets.
     */
    public abstract String getScriptFileName();

    public static final DatabaseMigrationCompanion Companion = DatabaseMigrationCompanion.INSTANCE;

}
