package app.settings;

/**
 * The companion of SettingsScreenCallbacks. It has no members; callers only read it.
 */
public final class SettingsScreenCallbacksCompanion {
}
