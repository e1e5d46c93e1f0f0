package app.userdb.migration;

/**
 * SchemaMigration's companion object; it holds no members.
 */
public final class SchemaMigrationCompanion {
    public static final SchemaMigrationCompanion INSTANCE = new SchemaMigrationCompanion();

    private SchemaMigrationCompanion() {
    }
}
