/*
 * Empty marker interface; it declares no methods for implementers.
 */
package app.content.uninstall;

public interface DownloadEvent {
}
