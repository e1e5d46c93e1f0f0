/*
 * Lists the four outcomes that FileDownloadCheck carries.
 */
package app.core;

public enum DownloadOutcome {
    Disconnected,
    ConnectedButDownloadHostIsUnreachable,
    CanDownload,
    PromptUser;

    DownloadOutcome() {}
}
