/*
 * Builds a failed WorkManager result whose output data holds one entry, a fixed user-facing
 * message under the key "errorMessage".
 */
package app.onboarding;

import app.downloads.AppStringIdLookup;
import org.jw.jwlanguage.data.model.AppStringKey;

import java.util.HashMap;

public final class ErrorResultFactory {
    public static final androidx.work.ListenableWorker.Result createErrorResult(ErrorResultFactory factory) {
        // getClass() throws NullPointerException for a null factory before the result is built.
        factory.getClass();
        HashMap errorMap = new HashMap<>();
        AppStringIdLookup lookup = new AppStringIdLookup();
        errorMap.put("errorMessage", "Please delete this app, restart your device, and try again.");
        androidx.work.Data errorData = new androidx.work.Data.Builder().putAll(errorMap).build();
        return androidx.work.ListenableWorker.Result.failure(errorData);
    }
}
