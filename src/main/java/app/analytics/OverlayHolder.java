package app.analytics;

/**
 * An analytics backend that events are sent to, bound in Koin under the "FirebaseAnalytics"
 * qualifier; FirebaseAnalyticsProvider is the one the app registers.
 */
public interface OverlayHolder {
}
