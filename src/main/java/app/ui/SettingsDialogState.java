/*
 * Settings dialog choice; variant 0 of SettingsScreenContent shows the resolution chooser for it.
 */
package app.ui;

public enum SettingsDialogState {
    ChooseVideoResolution
}
