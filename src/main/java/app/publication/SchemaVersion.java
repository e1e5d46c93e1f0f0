package app.publication;

import java.util.List;

/**
 * The publication database's schema versions. The migrations run by PublicationDatabaseHelper
 * take a database up to the highest of them.
 */
public enum SchemaVersion {
    _0(0),
    _1(1),
    _2(2),
    _3(3);

    public static final List<SchemaVersion> entries = List.of(values());

    public final int version;

    SchemaVersion(int version) {
        this.version = version;
    }
}
