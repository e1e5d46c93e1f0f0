package app.elbenix;

/**
 * The install stopped because the content server could not be reached.
 */
public final class ServerUnreachableAbort implements InstallOutcome {
}
