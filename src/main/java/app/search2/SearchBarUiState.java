package app.search2;

/** State of the search bar: SearchState when a search is open, DefaultSearchBarUiState otherwise. */
public interface SearchBarUiState {
}
