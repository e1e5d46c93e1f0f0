package app.elbenix;

/**
 * The install failed with a known error.
 */
public final class GenericError implements InstallOutcome {
}
