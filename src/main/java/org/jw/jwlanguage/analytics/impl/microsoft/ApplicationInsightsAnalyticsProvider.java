/*
 * Sends the app's analytics events to Azure Application Insights through one lazily created shared
 * instance. initialize() must run first: it sets up the SDK, applies developer mode and batching
 * settings, and only then starts it. recordEvent() checks a build flag and two user preferences.
 * It then merges the event's attributes into one property map and tracks the event either as a
 * page view or as a custom event.
 */
package org.jw.jwlanguage.analytics.impl.microsoft;

import android.app.Application;
import android.content.Context;

import com.microsoft.applicationinsights.library.ApplicationInsights;
import com.microsoft.applicationinsights.library.TelemetryClient;
import com.microsoft.applicationinsights.library.config.Configuration;

import java.util.Map;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.JWLAnalyticsEvent;
import org.jw.jwlanguage.analytics.JWLAnalyticsProvider;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.manager.UserPreferenceManager;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class ApplicationInsightsAnalyticsProvider implements JWLAnalyticsProvider {

	/**
	 * Reports whether the shared instance can be obtained. It returns true unless getInstance()
	 * throws, in which case the exception is logged and false is returned.
	 */
	public static boolean canInitialize() {
		try { 
			getInstance();
			return true;
		} catch (Exception exc) {
			JWLLogger.logException(exc);
		}
		return false;
	}


	/**
	 * The holder class is loaded only on first access, so the instance is created on first use
	 * without explicit locking.
	 */
	public static JWLAnalyticsProvider getInstance() {
		return SingletonHolder.INSTANCE;
	}


	@Override
	public void initialize(
		final Context context,
		final Application application) {
		ApplicationInsights.setup(context, application);
		// developer mode should be enabled on all non-prod builds
		ApplicationInsights.setDeveloperMode(!BuildConfigUtil.isProd());
		// Automatic collection and automatic page-view tracking are turned off, so only the calls
		// made in recordEvent are tracked; session tracking is then turned back on separately.
		ApplicationInsights.disableAutoCollection();
		ApplicationInsights.disableAutoPageViewTracking();
		// Goes through this class's own method, so a failure there is logged instead of aborting
		// initialize before start() is reached.
		enableAutoSessionTracking(true);
		final Configuration config = ApplicationInsights.getConfiguration();
		// Batching limits of 20000 ms (20 seconds) and 10 items are set after setup and before
		// start(), so the SDK starts with them already in place.
		config.setMaxBatchIntervalMs(20000);
		config.setMaxBatchCount(10);
		ApplicationInsights.start();
	}


	@Override
	public void enableAutoSessionTracking(final boolean enabled) {
		try {
			if (enabled) {
				ApplicationInsights.enableAutoSessionManagement();
			} else {
				ApplicationInsights.disableAutoSessionManagement();
			}
		} catch (Exception exc) {
			JWLLogger.logException(exc);
		}
	}


	@Override
	public void onResume() {
		// no-op
	}


	@Override
	public void onPause() {
		// no-op
	}


	@Override
	public void recordEvent(
		@NotNull final JWLAnalyticsEvent event) {
		// When the build disables analytics, the method does nothing, and the preference lookups
		// below are skipped.
		if (BuildConfigUtil.isAnalyticsEnabled()) {
			final UserPreferenceManager userPreferenceManager =
				DataManagerFactory.INSTANCE.getUserPreferenceManager();
			final boolean customEventsEnabled =
				userPreferenceManager.getUserPreferenceAsBoolean(UserPreference.AZURE_CUSTOM_EVENTS_ENABLED);
			final boolean customPageViewsEnabled =
				userPreferenceManager.getUserPreferenceAsBoolean(UserPreference.AZURE_CUSTOM_PAGE_VIEWS_ENABLED);
			try {
				// Common attributes are copied after the event's own attributes, so on a shared
				// key the common value wins. The TreeMap keeps the property names sorted.
				final Map<String, String> eventProperties = new TreeMap<String, String>();
				eventProperties.putAll(event.getAttributes());
				eventProperties.putAll(event.getCommonAttributes());
				// A page-view event whose page-view preference is off falls through to the
				// custom-event branch. For example, with page views off and custom events on, it
				// is tracked with trackEvent under the same name. With both preferences off,
				// nothing is sent.
				if (event.getEventType().isPageView()
					&& customPageViewsEnabled) {
					TelemetryClient.getInstance()
						.trackPageView(
							event.getEventType().getEventName(),
							eventProperties);
				} else if (customEventsEnabled) {
					TelemetryClient.getInstance()
						.trackEvent(
							event.getEventType().getEventName(),
							eventProperties);

				}
			} catch (Exception exc) {
				// Any failure while building the properties or tracking is logged and swallowed,
				// so recording an event never throws to the caller.
				JWLLogger.logException(exc);
			}
		}
	}


	private static class SingletonHolder {

		public static final JWLAnalyticsProvider INSTANCE =
				new ApplicationInsightsAnalyticsProvider();
	}


}
