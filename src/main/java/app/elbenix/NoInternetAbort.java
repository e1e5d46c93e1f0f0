package app.elbenix;

/**
 * The install stopped because the device has no internet connection.
 */
public final class NoInternetAbort implements InstallOutcome {
}
