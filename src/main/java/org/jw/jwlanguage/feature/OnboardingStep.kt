package org.jw.jwlanguage.feature

/**
 * The steps of the onboarding flow that LaunchActivity hands to OnboardingActivity, in the order
 * they are to run.
 */
enum class OnboardingStep {
    APP_OBTAIN_TERMS,
    APP_OBTAIN_PERMISSIONS,
    APP_CHOOSE_APP_LANGUAGE,
    APP_CHOOSE_CONTENT_MANAGER,
    APP_LOGIN_USER,
    APP_CHOOSE_CONTENT,
    APP_DOWNLOAD_EMBEDDED_CONTENT,
    APP_SHOW_TUTORIAL,
    APP_SUPPORT_WELCOME,
    APP_UPDATE_POPUP
}
