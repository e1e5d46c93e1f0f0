/*
 * Five launch outcomes: install, upgrade, onboarding, home, or an unexpected error.
 */
package app.content.uninstall;

public enum LaunchDestination {
    GoToAppInstall,
    GoToAppUpgrade,
    GoToOnboarding,
    GoToHome,
    UnexpectedError
}
