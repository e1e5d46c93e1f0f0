package app.publication;

/**
 * DatabaseMigration's companion object; it holds no members.
 */
public final class DatabaseMigrationCompanion {
    public static final DatabaseMigrationCompanion INSTANCE = new DatabaseMigrationCompanion();

    private DatabaseMigrationCompanion() {
    }
}
