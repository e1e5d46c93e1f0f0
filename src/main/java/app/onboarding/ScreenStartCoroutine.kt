package app.onboarding

/**
 * Only sends launch stats; the UI state is left unchanged.
 */
suspend fun ChooseTargetLanguageViewModel.ScreenStartCoroutine() = getAnalytics().sendLaunchStats()
