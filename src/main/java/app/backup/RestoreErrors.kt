package app.backup

/** The backup file could not be opened or read. */
object RestoreErrorInaccessibleFile : RestoreResult

/** The file is not a backup of this app (no JSON object with a schemaVersion). */
object RestoreErrorWrongFile : RestoreResult

/** The file is a backup but its contents could not be parsed. */
object RestoreErrorCorruptFile : RestoreResult

/** The backup was written by a newer schema than this app knows. */
object RestoreErrorNewerFile : RestoreResult

/** Restoring failed for another reason. */
object RestoreFailed : RestoreResult
