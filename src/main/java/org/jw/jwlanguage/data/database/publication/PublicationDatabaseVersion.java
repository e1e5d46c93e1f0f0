package org.jw.jwlanguage.data.database.publication;

import java.util.Arrays;
import java.util.LinkedList;

public enum PublicationDatabaseVersion {

    _0(0),
    _1(1),
    _2(2),
    _3(3);

    private int version;

    PublicationDatabaseVersion(final int version) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Gets a new linked list of the database version values.
     */
    private static LinkedList<PublicationDatabaseVersion> getValuesAsList() {
        return new LinkedList<>(Arrays.asList(values()));
    }

    /**
     * Gets the current database version, i.e. the last declared value.
     */
    public static int getCurrentVersion() {
        // The result follows declaration order, not the largest number, so new versions must be
        // appended last. With _0 to _3 declared it returns 3.
        return getValuesAsList().getLast().getVersion();
    }
}
