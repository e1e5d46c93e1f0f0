package app.elbenix;

/**
 * The install needs the user to change a setting (downloads over cellular are off).
 */
public final class InstallNeedsSettings implements InstallOutcome {
}
