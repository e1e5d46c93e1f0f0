/*
 * A Function0 with eight shared static instances told apart by index. Indices 0 to 4 and 6 do
 * nothing and return Unit, so their instances can serve as no-op handlers. Index 5 assembles a
 * default SettingsScreenCallbacks from those instances and LessonCardState defaults. Index 7
 * returns a new MutableStateFlow seeded with InitialSettingsState.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.messages.LazyMessageAccessor;
import kotlin.Unit;

public final class SettingsScreenDestination extends Lambda implements Function0 {
    /**
     * The first constructor argument is the Lambda arity, 0 for all eight. The second selects the
     * invoke branch.
     */
    public static final SettingsScreenDestination FIRST = new SettingsScreenDestination(0, 0);
    public static final SettingsScreenDestination SECOND = new SettingsScreenDestination(0, 1);
    public static final SettingsScreenDestination THIRD = new SettingsScreenDestination(0, 2);
    public static final SettingsScreenDestination FOURTH = new SettingsScreenDestination(0, 3);
    public static final SettingsScreenDestination FIFTH = new SettingsScreenDestination(0, 4);
    public static final SettingsScreenDestination SIXTH = new SettingsScreenDestination(0, 5);
    public static final SettingsScreenDestination SEVENTH = new SettingsScreenDestination(0, 6);
    public static final SettingsScreenDestination EIGHTH = new SettingsScreenDestination(0, 7);

    public final int index;

    public SettingsScreenDestination(int i, int i_index) {
        super(i);
        this.index = i_index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Indices 0 to 4 and 6 return Unit without side effects.
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // FIRST to FIFTH fill the five no-argument slots. FIFTH lands in onNavigateToHelp
                // and SECOND in onRestoreBackupClick.
                return new SettingsScreenCallbacks(
                        FIFTH,
                        LessonCardState.ON_CELLULAR_DATA_THRESHOLD_SELECTED,
                        LessonCardState.ON_THEME_CHANGED,
                        LessonCardState.ON_GLOBAL_AUDIO_SPEED_SELECTED,
                        LessonCardState.ON_GRAMMAR_AUDIO_SPEED_SELECTED,
                        LessonCardState.ON_SHOW_ROMANIZATION_CHANGED,
                        LessonCardState.ON_PRIMARY_LANGUAGE_SELECTED,
                        LessonCardState.ON_TARGET_LANGUAGE_SELECTED,
                        LessonCardState.ON_DOWNLOAD_ALL,
                        LessonCardState.ON_DELETE_ALL,
                        FIRST,
                        SECOND,
                        LessonCardState.ON_FAKE_CELLULAR_CONNECTIVITY_CHANGED,
                        LessonCardState.ON_SHOW_ANALYTICS_EVENTS_CHANGED,
                        THIRD,
                        FOURTH,
                        LazyMessageAccessor.get());
            case 6:
                return Unit.INSTANCE;
            default:
                // Each call returns a new flow, so callers share one only if they keep the result.
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(InitialSettingsState.INSTANCE);
        }
    }
}
