package app.elbenix;

/**
 * The content updates were installed.
 */
public final class InstallSucceeded implements InstallOutcome {
}
