package app.userdb.migration;

import java.util.List;

/**
 * The user database's schema versions. The migrations run by UserDatabaseHelper take a database
 * up to the highest of them.
 */
public enum DatabaseVersion {
    _0(0),
    _1(1),
    _2(2),
    _3(3),
    _4(4),
    _5(5),
    _6(6),
    _7(7),
    _8(8);

    public static final List<DatabaseVersion> entries = List.of(values());

    public final int version;

    DatabaseVersion(int version) {
        this.version = version;
    }
}
