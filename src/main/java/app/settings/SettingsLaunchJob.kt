package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [settingsNavigationJob] in another dispatcher context.
 */
internal suspend fun settingsLaunchJob(vm: LanguageViewModel) {
    // Suspends until settingsNavigationJob finishes, including its analytics tracking.
    withContext(Dispatchers.Default) {
        settingsNavigationJob(vm)
    }
}
