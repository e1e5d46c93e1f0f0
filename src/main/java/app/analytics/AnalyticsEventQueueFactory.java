package app.analytics;

/**
 * The companion of AnalyticsEventQueue. It holds no state; callers take the shared instance
 * (AnalyticsEventQueue.Companion) before building a queue.
 */
public final class AnalyticsEventQueueFactory {
}
