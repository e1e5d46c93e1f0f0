package app.backup;

/**
 * What restoring a backup gave: RestoreSuccess with the restored decks, or one of the failures
 * below.
 */
public interface RestoreResult {
    /** The file could not be read or parsed. */
    RestoreResult RestoreFailure = new Failure("RestoreFailure");

    /** The file was written by a newer schema than this app knows. */
    RestoreResult UnsupportedSchemaVersion = new Failure("UnsupportedSchemaVersion");

    /** As UnsupportedSchemaVersion, and a newer app version is available. */
    RestoreResult UpdateRequired = new Failure("UpdateRequired");

    /** A restore that failed, named after the reason. */
    final class Failure implements RestoreResult {
        public final String reason;

        Failure(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return this.reason;
        }
    }
}
