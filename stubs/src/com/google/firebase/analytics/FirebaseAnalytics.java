// Stand-in: Firebase Analytics is not served on Maven Central, and analytics events have no server
// here. It keeps the calls the app makes (one shared instance, logging an event) and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Timber.d("Analytics event %s %s", name, params);
    }
}
