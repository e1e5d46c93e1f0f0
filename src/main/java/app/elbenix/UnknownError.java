package app.elbenix;

/**
 * The install failed with an unexpected error.
 */
public final class UnknownError implements InstallOutcome {
}
