/*
 * Empty marker interface; WaitingOnUserConfirmation is one implementation.
 */
package app.content.uninstall;

public interface DownloadState {
}
