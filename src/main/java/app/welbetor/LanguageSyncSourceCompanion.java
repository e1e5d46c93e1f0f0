package app.welbetor;

/**
 * The companion of LanguageSyncSource. It holds no state; callers only take the shared instance.
 */
public final class LanguageSyncSourceCompanion {
    public static final LanguageSyncSourceCompanion instance = new LanguageSyncSourceCompanion();

    private LanguageSyncSourceCompanion() {
    }
}
