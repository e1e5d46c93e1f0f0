/*
 * A stateless class reached through its one static instance field.
 */
package app.core;

public final class SettingsKeysCompanion {
    public static final SettingsKeysCompanion instance = new SettingsKeysCompanion();
}
