/*
 * The common type of the InstallCancelled, InstallFailed and InstallSucceeded outcomes.
 */
package app.onboarding;

public interface InstallResult {
    public InstallResultCompanion Companion = InstallResultCompanion.INSTANCE;
}
