package app.settings;

/**
 * The settings screen's state before its settings are loaded (no ready state yet): updateState
 * ignores transforms while it is shown.
 */
public final class InitialSettingsState implements SettingsUiState {
    public static final InitialSettingsState INSTANCE = new InitialSettingsState();

    private InitialSettingsState() {
    }

    @Override
    public final String toString() {
        return "InitialSettingsState";
    }
}
