package app.elbenix;

/**
 * The install was skipped: nothing to install, or another install is running.
 */
public final class InstallSkippedResult implements InstallOutcome {
}
