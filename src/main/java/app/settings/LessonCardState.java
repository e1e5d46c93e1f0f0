/*
 * Supplies each one-argument callback of the default settings callbacks with a function that
 * accepts any value, null included, and does nothing with it.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The do-nothing one-argument callbacks the default SettingsScreenCallbacks is built with
 * (SettingsScreenDestination index 5), under the names that default uses: each ignores the
 * selected value and returns Unit.
 */
public final class LessonCardState extends Lambda implements Function1 {
    /**
     * Each field is a separate instance, so the fields differ by identity even though each one
     * behaves the same.
     */
    public static final LessonCardState ON_CELLULAR_DATA_THRESHOLD_SELECTED = new LessonCardState();
    public static final LessonCardState ON_THEME_CHANGED = new LessonCardState();
    public static final LessonCardState ON_GLOBAL_AUDIO_SPEED_SELECTED = new LessonCardState();
    public static final LessonCardState ON_GRAMMAR_AUDIO_SPEED_SELECTED = new LessonCardState();
    public static final LessonCardState ON_SHOW_ROMANIZATION_CHANGED = new LessonCardState();
    public static final LessonCardState ON_PRIMARY_LANGUAGE_SELECTED = new LessonCardState();
    public static final LessonCardState ON_TARGET_LANGUAGE_SELECTED = new LessonCardState();
    public static final LessonCardState ON_DOWNLOAD_ALL = new LessonCardState();
    public static final LessonCardState ON_DELETE_ALL = new LessonCardState();
    public static final LessonCardState ON_FAKE_CELLULAR_CONNECTIVITY_CHANGED = new LessonCardState();
    public static final LessonCardState ON_SHOW_ANALYTICS_EVENTS_CHANGED = new LessonCardState();

    private LessonCardState() {
        // Arity 1 is what Kotlin's Lambda base class reports for a one-argument function.
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        // The value is never read, and Unit is what a Kotlin (T) -> Unit caller expects back.
        return Unit.INSTANCE;
    }
}
