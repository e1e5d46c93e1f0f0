/*
 * An interface whose only member is a constant that points at the SettingsKeysCompanion instance.
 */
package app.core;

public interface SettingsKeysHost {
    SettingsKeysCompanion Companion = SettingsKeysCompanion.instance;
}
