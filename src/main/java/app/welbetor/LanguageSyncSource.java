package app.welbetor;

/**
 * Exposes the shared LanguageSyncSourceCompanion instance under the name Companion.
 */
public interface LanguageSyncSource {
    public static final LanguageSyncSourceCompanion Companion = LanguageSyncSourceCompanion.instance;
}
