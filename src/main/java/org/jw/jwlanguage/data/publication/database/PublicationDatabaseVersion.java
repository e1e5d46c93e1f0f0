package org.jw.jwlanguage.data.publication.database;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * New versions must be appended last, because getCurrentVersion reads the final constant and not
 * the highest number.
 */
public enum PublicationDatabaseVersion {
    _0(0),
    _1(1);

    private int version = 0;

    private PublicationDatabaseVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * This returns a fresh mutable copy on each call.
     */
    private static LinkedList<PublicationDatabaseVersion> getValuesAsList() {
        return new LinkedList<>(Arrays.asList(PublicationDatabaseVersion.values()));
    }

    /**
     * The current version of the database is obtained from the last enumeration in the list of
     * enumerations.
     *
     * @return the current version of the database.
     */
    public static int getCurrentVersion() {
        return getValuesAsList().getLast().getVersion();
    }
}
