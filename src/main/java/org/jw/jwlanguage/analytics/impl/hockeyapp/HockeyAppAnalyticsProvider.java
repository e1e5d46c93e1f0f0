/*
 * Sends app analytics events to HockeyApp's MetricsManager as a named event with a merged property
 * map, skipping production builds and users with metrics turned off. It is a lazily created
 * singleton, and its lifecycle hooks do nothing.
 */
package org.jw.jwlanguage.analytics.impl.hockeyapp;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import net.hockeyapp.android.metrics.MetricsManager;

import org.jw.jwlanguage.analytics.JWLAnalyticsEvent;
import org.jw.jwlanguage.analytics.JWLAnalyticsProvider;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class HockeyAppAnalyticsProvider implements JWLAnalyticsProvider {

    private static class SingletonHolder {
        public static final JWLAnalyticsProvider INSTANCE = new HockeyAppAnalyticsProvider();
    }

    public static JWLAnalyticsProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void initialize(final Context context, final Application application) {
        // intentionally left empty
    }

    @Override
    public void enableAutoSessionTracking(boolean enabled) {
        // intentionally left empty
    }

    @Override
    public void onResume() {
        // intentionally left empty
    }

    @Override
    public void onPause() {
        // intentionally left empty
    }

    @Override
    public void recordEvent(@NotNull JWLAnalyticsEvent analyticsEvent) {
        // Either condition ends the call, so events are tracked only in non-production builds with
        // user metrics enabled.
        if (BuildConfigUtil.isProd() || !MetricsManager.isUserMetricsEnabled()) {
            return;
        }

        try {
            final Map<String, String> eventProperties = new TreeMap<String, String>();
            eventProperties.putAll(analyticsEvent.getAttributes());
            // Common attributes are added second, so on a shared key the common value replaces the
            // event's own one.
            eventProperties.putAll(analyticsEvent.getCommonAttributes());
            MetricsManager.trackEvent(analyticsEvent.getEventType().getEventName(), eventProperties);

        } catch(Exception e) {
            // Tracking failures are logged and not rethrown.
            JWLLogger.logException(e);
        }
    }

}
