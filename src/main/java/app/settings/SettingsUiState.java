/*
 * Marker type for the settings screen's UI states; ReadySettingsState implements it.
 */
package app.settings;

public interface SettingsUiState {
}
