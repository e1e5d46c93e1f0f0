/*
 * A singleton outcome for a cancelled install job. It also holds the fallback text for a failed
 * job that reports no message.
 */
package app.onboarding;

import app.downloads.AppStringIdLookup;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class InstallCancelled implements InstallResult {
    public static final InstallCancelled INSTANCE = new InstallCancelled();
    public static final String defaultErrorMessage;

    static {
        AppStringIdLookup stringLookup = new AppStringIdLookup();
        // InstallStateCollector uses this text when a failed WorkInfo has no "errorMessage" output
        // value.
        defaultErrorMessage = "Please delete this app, restart your device, and try again.";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InstallCancelled)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Every InstallCancelled is equal to every other, so a fixed hash keeps hashCode
        // consistent with equals.
        return -63953162;
    }

    @Override
    public final String toString() {
        return "InstallCancelled";
    }
}
