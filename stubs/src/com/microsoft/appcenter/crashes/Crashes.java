// Stand-in for App Center Crashes (com.microsoft.appcenter:appcenter-crashes), which no registry
// serves. Only the members the app calls; errors are written to the log instead of being sent.
package com.microsoft.appcenter.crashes;

import android.util.Log;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import java.util.Map;

public class Crashes {
    private static final Crashes INSTANCE = new Crashes();

    public static Crashes getInstance() {
        return INSTANCE;
    }

    public boolean isInstanceEnabled() {
        return true;
    }

    public static void trackError(Throwable throwable) {
        trackError(throwable, null, null);
    }

    public static void trackError(Throwable throwable, Map<String, String> properties, Iterable<ErrorAttachmentLog> attachments) {
        Log.w("AppCenterCrashes", "trackError " + properties, throwable);
    }
}
