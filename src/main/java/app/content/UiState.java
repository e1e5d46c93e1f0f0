/*
 * Marker type for screen states; it declares no members, and ReadyState implements it.
 */
package app.content;

public interface UiState {}
