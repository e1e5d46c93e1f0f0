package app.search2;

/** The search bar state before any search is opened. */
public final class DefaultSearchBarUiState implements SearchBarUiState {
    public static final DefaultSearchBarUiState INSTANCE = new DefaultSearchBarUiState();

    private DefaultSearchBarUiState() {
    }
}
