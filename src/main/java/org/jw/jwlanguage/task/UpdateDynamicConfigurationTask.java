/*
 * Fetches the remote configuration and copies four analytics flags from it into persisted app
 * settings. A setting is saved and logged only when its stored value differs from the remote one.
 * The Azure auto session tracking flag is also applied to the analytics library at once, while the
 * other three are only persisted. Exceptions are logged rather than thrown, and every path returns
 * false, so the result does not signal success.
 */
package org.jw.jwlanguage.task;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DynamicConfiguration;
import org.jw.jwlanguage.util.JWLLogger;

public class UpdateDynamicConfigurationTask implements Callable<Boolean> {

    @Override
    public Boolean call() throws Exception {
        try {
			long startTime = System.currentTimeMillis();

            // fetch the remote configuration values
            DynamicConfiguration dynamicConfiguration = AppUtils.getRemoteConfig();
            // A null configuration leaves every stored setting untouched.
            if (dynamicConfiguration == null) {
                return false;
            }

            // analytics - custom events in Fabric
            boolean fabricCustomEventsEnabled = dynamicConfiguration.isFabricAnalyticsEnabled();
            // A setting that has never been saved reads as false. On a first run with remote true,
            // false != true, so true is saved and logged; with remote false, nothing is written.
            boolean configValue = App.getSetting("analyticsCustomEventsEnabledFabric", false);
            if (configValue != fabricCustomEventsEnabled) {
                App.saveSetting("analyticsCustomEventsEnabledFabric", fabricCustomEventsEnabled);
                JWLLogger.logInfo("Updated fabricCustomEventsEnabled to " + fabricCustomEventsEnabled);
            }

            // analytics - automatic session tracking is enabled in Azure
            boolean azureAutoSessionTracking = dynamicConfiguration.isAzureAnalyticsAutoSessionTrackingEnabled();
            configValue = App.getSetting("analyticsAutoSessionTrackingEnabledAzure", false);
            if (configValue != azureAutoSessionTracking) {
                App.saveSetting("analyticsAutoSessionTrackingEnabledAzure", azureAutoSessionTracking);
                // The stored value alone does not change the running session tracking, so it is
                // switched here in the same step as the save.
                JWLAnalyticsUtils.enableAutoSessionTrackingForAzure(azureAutoSessionTracking);
                JWLLogger.logInfo("Updated azureAutoSessionTracking to " + azureAutoSessionTracking);
            }

            // analytics - custom events in Azure
            boolean azureCustomEvents = dynamicConfiguration.isAzureAnalyticsCustomEventsEnabled();
            configValue = App.getSetting("analyticsCustomEventsEnabledAzure", false);
            if (configValue != azureCustomEvents) {
                App.saveSetting("analyticsCustomEventsEnabledAzure", azureCustomEvents);
                JWLLogger.logInfo("Updated azureCustomEvents to " + azureCustomEvents);
            }

            // analytics - custom page views in Azure
            boolean azureCustomPageViews = dynamicConfiguration.isAzureAnalyticsCustomPageViewsEnabled();
            configValue = App.getSetting("analyticsCustomPageViewsEnabledAzure", false);
            if (configValue != azureCustomPageViews) {
                App.saveSetting("analyticsCustomPageViewsEnabledAzure", azureCustomPageViews);
                JWLLogger.logInfo("Updated azureCustomPageViews to " + azureCustomPageViews);
            }

            // Only reached on the success path: an exception skips this timing log.
            JWLLogger.logDebug("Took " + AppUtils.formatMillis((System.currentTimeMillis() - startTime)) + " to execute " + getClass().getSimpleName());
		}
		catch(Exception e) {
            // Any failure is swallowed at this point, and flags saved before it stay saved while
            // the later ones are not checked.
            JWLLogger.logException(e);
		}

		return false;
	}
}
