/*
 * An empty singleton exposed as InstallResult.Companion; it holds no state.
 */
package app.onboarding;

public final class InstallResultCompanion {
    public static final InstallResultCompanion INSTANCE = new InstallResultCompanion();
}
