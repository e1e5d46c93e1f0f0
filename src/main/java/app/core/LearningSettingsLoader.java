/*
 * Follows the GlobalSettingsLoader pattern for the GLOBAL_DECK scope: it reads that settings map
 * once and stores it in learningSettingsFlow. Then it derives the auto-play switch and the lesson
 * audio speed from the map's entries. Each flow is written in that order through a compareAndSet
 * retry loop, and the whole block completes in one call without suspending.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.deck.SettingEntry;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import app.deck.SettingsHelper;
import org.jw.jwlanguage.data.model.user.AppSettingScope;
import app.media.AudioSpeed;
import java.util.Map;

public final class LearningSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelState viewModel;

    public LearningSettingsLoader(ViewModelState viewModel, Continuation completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is not used by the body; invoke only makes a fresh loader for the same view
        // model and runs it.
        LearningSettingsLoader loader = (LearningSettingsLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new LearningSettingsLoader(viewModel, completion);
    }

    // Loads the learning activity settings and pushes each value into its state flow
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // GLOBAL_DECK, not GLOBAL, so these flows take deck-wide entries.
        AppSettingScope settingsScope = AppSettingScope.GLOBAL_DECK;
        ViewModelState state = viewModel;
        state.getClass();
        Map map = ViewModelState.settingsMapFor(settingsScope);
        MutableStateFlow value = (MutableStateFlow) state.learningSettingsFlow.getValue();
        MutableStateFlow atomic;
        Object o1;
        // Swaps in the new map; the previous map is read only so compareAndSet can detect a
        // concurrent write and retry.
        do {
            atomic = value;
            Object value1;
            o1 = value1 = atomic.getValue();
            Map map1 = (Map) value1;
        } while (!atomic.compareAndSet(o1, map));
        MutableStateFlow value1 = (MutableStateFlow) state.autoPlayFlow.getValue();
        MutableStateFlow atomic1;
        Object o2;
        boolean flag;
        do {
            atomic1 = value1;
            Object value2;
            o2 = value2 = atomic1.getValue();
            ((Boolean) value2).getClass();
            SettingsHelper helper = SettingEntry.Companion;
            SettingEntry entry = (SettingEntry) map.get(AppSettingType.AUDIO_AUTO_PLAY);
            helper.getClass();
            int autoPlay = SettingsHelper.getValueOrZero(entry);
            // Auto-play is true only for a stored 1; example: 0 or 2 gives false.
            flag = true;
            if (autoPlay != 1) {
                flag = false;
            }
        } while (!atomic1.compareAndSet(o2, flag));
        // The speed id is read once before the loop, while findSpeedOrDefault runs inside it, once
        // per attempt.
        int lessonSpeed = SettingsHelper.getValueOrZero((SettingEntry) map.get(AppSettingType.AUDIO_SPEED_LESSON));
        MutableStateFlow value2 = (MutableStateFlow) state.lessonSpeedFlow.getValue();
        MutableStateFlow atomic2;
        Object o3;
        do {
            atomic2 = value2;
            Object value3;
            o3 = value3 = atomic2.getValue();
            AudioSpeed speed = (AudioSpeed) value3;
        } while (!atomic2.compareAndSet(o3, state.getSpeedRepository().findSpeedOrDefault(lessonSpeed)));
        return Unit.INSTANCE;
    }
}
