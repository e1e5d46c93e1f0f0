package app.userdb.migration;

import iteration.EntryIterator;

import java.util.NoSuchElementException;

public final class MigrationVersions {

    // Highest version number among all database versions.
    public static int latestVersion() {
        // Throws NoSuchElementException if DatabaseVersion has no entries.
        EntryIterator iterator = new EntryIterator(7, DatabaseVersion.entries);
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Object latest = iterator.next();
        if (iterator.hasNext()) {
            int latestVersion = ((DatabaseVersion) latest).version;
            do {
                Object candidate = iterator.next();
                int candidateVersion = ((DatabaseVersion) candidate).version;
                // Strict comparison keeps the first entry among equal versions. onCreate uses the
                // result as the target for a fresh install.
                if (latestVersion < candidateVersion) {
                    latest = candidate;
                    latestVersion = candidateVersion;
                }
            } while (iterator.hasNext());
        }
        return ((DatabaseVersion) latest).version;
    }
}
