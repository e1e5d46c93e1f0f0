package app.core;

/**
 * The type under which the app's stored settings (LanguageSettingsMigrator) are bound in Koin.
 * Callers cast what they get to LanguageSettingsMigrator.
 */
public interface ContentRepository {
}
