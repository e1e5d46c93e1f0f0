// Stand-in for App Center Analytics (com.microsoft.appcenter:appcenter-analytics), which no
// registry serves. Only the members the app calls; events are written to the log.
package com.microsoft.appcenter.analytics;

import android.util.Log;
import java.util.Map;

public class Analytics {
    public static void trackEvent(String name, Map<String, String> properties) {
        Log.d("AppCenterAnalytics", name + " " + properties);
    }
}
