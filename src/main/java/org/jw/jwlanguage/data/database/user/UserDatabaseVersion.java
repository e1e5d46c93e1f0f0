/*
 * Enumerates the user database schema versions. The current version is the value of the last
 * declared constant, 6 here, so new versions must be added at the end.
 */
package org.jw.jwlanguage.data.database.user;

import java.util.Arrays;
import java.util.LinkedList;

public enum UserDatabaseVersion {
    _0(0),
    _1(1),
    _2(2),
    _3(3),
    _4(4),
    _5(5),
    _6(6);

    private int version;

    UserDatabaseVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Copies the constants into a new list on every call.
     */
    private static LinkedList<UserDatabaseVersion> getValuesAsList() {
        return new LinkedList<UserDatabaseVersion>(Arrays.asList(UserDatabaseVersion.values()));
    }

    public static int getCurrentVersion() {
        return getValuesAsList().getLast().getVersion();
    }

}
