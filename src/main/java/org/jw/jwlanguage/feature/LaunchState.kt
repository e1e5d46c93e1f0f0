package org.jw.jwlanguage.feature

/**
 * Where the app has to go when it is launched; LaunchActivity turns each state into the
 * onboarding steps to run, or into the main activity when there are none.
 */
sealed class LaunchState {

    /** Nothing is missing; [previousResumeWorkflow] is an onboarding step left unfinished, if any. */
    data class AppIsLaunching(val previousResumeWorkflow: OnboardingStep?) : LaunchState()

    /** This version of the app may no longer be used. */
    data object RequireApplicationUpdate : LaunchState()

    /** The app has not been set up yet. */
    data object OnboardingIsRequired : LaunchState()

    /** The user has to log in again. */
    data object UserLoginIsRequired : LaunchState()

    /** Content has to be chosen and downloaded from the server. */
    data object JWContentDownloadIsRequired : LaunchState()

    /** The content shipped with the app has to be installed. */
    data object LHContentDownloadIsRequired : LaunchState()

    /** The tutorial's content is missing. */
    data object TutorialContentIsRequired : LaunchState()
}
