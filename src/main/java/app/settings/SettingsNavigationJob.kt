package app.settings

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [HomeStateLoader] in another dispatcher context, then tracks
 * a Settings analytics event.
 */
internal suspend fun settingsNavigationJob(vm: LanguageViewModel) {
    // Tracking runs only after the loader returns; if it throws, no Settings event is recorded.
    withContext(Dispatchers.Default) { HomeStateLoader(vm).load() }
    (vm.getProgress() as AnalyticsTracker).track(AnalyticsEvent(AnalyticsEventType.Settings, null, 2))
}
