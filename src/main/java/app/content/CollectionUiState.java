/*
 * Member-free marker type; ReadyUiState implements it as a collection screen state.
 */
package app.content;

public interface CollectionUiState {
}
