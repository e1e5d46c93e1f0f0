package app.elbenix;

/**
 * The outcome of one content update install run, as the home screen handles it: success, an abort
 * (no internet, unreachable server, too little disk space), a prompt (confirm cellular download,
 * open settings), a skip, a clear of an update in progress, or an error.
 */
public interface InstallOutcome {
}
