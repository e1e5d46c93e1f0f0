package app.content3;

/**
 * The content sync manager as Koin hands it out; ContentSyncManager is the implementation.
 */
public interface ObserveLoadingAction {
}
