// Stand-in for HockeyApp's CrashManagerListener (net.hockeyapp.android:HockeySDK), which no
// registry serves. Only the members the app overrides.
package net.hockeyapp.android;

public abstract class CrashManagerListener {
    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
