package app.elbenix;

/**
 * The update in progress was cleared, so the screen drops its install state.
 */
public final class ClearUpdateInProgress implements InstallOutcome {
}
