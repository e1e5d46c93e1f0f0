package app.content;

/**
 * Marker interface with no members; ReadyDownloadedScreenState implements it.
 */
public interface DownloadedScreenState {}
