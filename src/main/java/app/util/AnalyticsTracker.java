package app.util;

import kotlinx.coroutines.CoroutineScope;

/**
 * The type Koin binds the app-wide LazyHolder under (ANALYTICS_TRACKER_SINGLE): the coroutine
 * scope that outlives any one screen.
 */
public interface AnalyticsTracker {
   CoroutineScope getViewModel();
}
