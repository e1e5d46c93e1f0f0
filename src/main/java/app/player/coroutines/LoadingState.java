/*
 * Marks the state before any collections are loaded; one shared INSTANCE serves every check.
 */
package app.player.coroutines;

import app.content.UiState;

public final class LoadingState implements UiState {
    public static final LoadingState INSTANCE = new LoadingState();
}
