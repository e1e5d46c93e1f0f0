package app.analytics;

/**
 * The analytics service that Koin hands out: AnalyticsTracker, which callers cast it to for
 * track and the event helpers.
 */
public interface AnalyticsProvider {
}
