/*
 * Builds, once when the class loads, a table from each WebView console level's ordinal to a small
 * code: ERROR 1, WARNING 2, LOG 3, and 0 for every other level.
 */
package app.category;

import android.webkit.ConsoleMessage;

/**
 * Maps each console message level to the branch index used by {@link ConsoleLogClient}.
 */
public abstract class ConsoleLevelMap {
    public static final int[] LEVEL_INDEX;

    static {
        int[] indices = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            // A level constant missing at runtime raises NoSuchFieldError; catching it leaves that
            // slot at 0 instead of failing class initialization.
            indices[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ConsoleMessage.MessageLevel.LOG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        LEVEL_INDEX = indices;
    }
}
