package app.backup;

/**
 * What creating a backup file gave: BackupFileCreated with the file, or BackupFileCreationError
 * with the cause.
 */
public interface BackupResult {
}
