// Stand-in: Firebase Crashlytics is not served on Maven Central, and crash reports have no server
// here. It keeps the one call the app makes (a custom key naming the current screen) and logs it.
package com.google.firebase.crashlytics;

import timber.log.Timber;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Timber.d("Crash report key %s = %s", key, value);
    }
}
