package app.onboarding;

import app.downloads.AppStringIdLookup;
import org.jw.jwlanguage.data.model.AppStringKey;

import java.util.HashMap;

public final class ErrorResultFactory {
    /**
     * Builds a result whose input data has one entry, "errorMessage", holding a fixed user-facing
     * message. getClass throws NullPointerException if factory is null.
     */
    public static final K2.o_2 createErrorResult(ErrorResultFactory factory) {
        factory.getClass();
        HashMap errorMap = new HashMap<>();
        AppStringIdLookup lookup = AppStringKey.Companion;
        errorMap.put("errorMessage", "Please delete this app, restart your device, and try again.");
        K2.h_2 errorData = new K2.h_2(errorMap);
        K2.h_2.f(errorData);
        return new K2.o_2(errorData);
    }
}
