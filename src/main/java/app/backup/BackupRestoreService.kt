package app.backup

/**
 * Restores a backup file's contents; BackupRestorer is the implementation. A schema 1 backup
 * restores decks only, a schema 2 backup decks and metrics.
 */
interface BackupRestoreService {
    suspend fun restoreVersion1(contents: String): RestoreResult

    suspend fun restore(contents: String): RestoreResult
}
