/*
 * Exposes ContentDatabaseFactory.instance as the interface constant Companion, fixed when the
 * interface initializes.
 */
package app.welbetor;

public interface ContentDatabaseCompanion {
    public static final ContentDatabaseFactory Companion = ContentDatabaseFactory.instance;
}
