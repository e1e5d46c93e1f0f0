/*
 * Crash-report listener, built lazily once through a holder class, that tells the crash library to
 * upload reports automatically without asking the user.
 */
package org.jw.jwlanguage.util;

import net.hockeyapp.android.CrashManagerListener;

public class HockeyAppCrashManagerListener extends CrashManagerListener {
    private HockeyAppCrashManagerListener() {
    }
    @Override
    public boolean shouldAutoUploadCrashes() {
        return true;
    }

    public static CrashManagerListener getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final CrashManagerListener INSTANCE = new HockeyAppCrashManagerListener();
    }
}
