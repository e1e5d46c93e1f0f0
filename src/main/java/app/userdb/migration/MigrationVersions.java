/*
 * Computes the schema version the user database targets by scanning DatabaseVersion.entries for
 * the largest version field. currentVersion adds nothing beyond that scan.
 */
package app.userdb.migration;

import java.util.Iterator;

import java.util.NoSuchElementException;

public final class MigrationVersions {

    // Highest version number among all database versions.
    public static int latestVersion() {
        Iterator iterator = DatabaseVersion.entries.iterator();
        if (!iterator.hasNext()) {
            // An empty entries list throws here instead of falling back to a default version.
            throw new NoSuchElementException();
        }
        Object latest = iterator.next();
        if (iterator.hasNext()) {
            int latestVersion = ((DatabaseVersion) latest).version;
            do {
                Object candidate = iterator.next();
                int candidateVersion = ((DatabaseVersion) candidate).version;
                // The strict comparison keeps the earliest of tied entries; only the number is
                // returned, so ties do not change the result.
                if (latestVersion < candidateVersion) {
                    latest = candidate;
                    latestVersion = candidateVersion;
                }
            } while (iterator.hasNext());
        }
        return ((DatabaseVersion) latest).version;
    }

    // The version the user database helper opens with: the highest one.
    public static int currentVersion() {
        return latestVersion();
    }
}
