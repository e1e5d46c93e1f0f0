package app.backup;

/**
 * Backup result when there was nothing to back up, so no file was written.
 */
public final class BackupEmpty implements BackupResult {
    public static final BackupEmpty INSTANCE = new BackupEmpty();

    private BackupEmpty() {
    }

    @Override
    public final String toString() {
        return "BackupEmpty";
    }
}
