package app.welbetor;

/**
 * The companion of ContentDatabaseCompanion. It holds no state; callers only take the shared
 * instance.
 */
public final class ContentDatabaseFactory {
    public static final ContentDatabaseFactory instance = new ContentDatabaseFactory();

    private ContentDatabaseFactory() {
    }
}
