/*
 * A coroutine block that reads the GLOBAL settings map through ViewModelState.settingsMapFor and
 * spreads it over the view model's state flows: the whole map, then the theme, romanization
 * switch, global and grammar audio speeds, and playback order. Each flow is written with its own
 * compareAndSet retry loop, and every derived value is read from that one map. The flows are
 * updated one after another, not together, so a collector may briefly see the new map next to
 * older derived values. The block finishes in a single call without suspending.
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
import app.deck.ThemeOption;
import app.deck.ThemeOptionCompanion;
import app.media.AudioSpeed;
import java.util.Map;

public final class GlobalSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelState viewModel;

    public GlobalSettingsLoader(ViewModelState viewModel, Continuation completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope, so invoke just makes a fresh loader for the same view model
        // and runs it at once.
        GlobalSettingsLoader loader = (GlobalSettingsLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new GlobalSettingsLoader(viewModel, completion);
    }

    // Loads the global settings and pushes each value into its state flow
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppSettingScope scope = AppSettingScope.GLOBAL;
        ViewModelState state = viewModel;
        state.getClass();
        // Read once; every flow below is derived from this map, not from a fresh read.
        Map map = ViewModelState.settingsMapFor(scope);
        MutableStateFlow value = (MutableStateFlow) state.globalSettingsFlow.getValue();
        MutableStateFlow atomic;
        Object o1;
        // The old value is read but not used; compareAndSet retries only when another writer
        // changed the flow in between, and the map is written either way.
        do {
            atomic = value;
            Object value1;
            o1 = value1 = atomic.getValue();
            Map map1 = (Map) value1;
        } while (!atomic.compareAndSet(o1, map));
        MutableStateFlow value1 = (MutableStateFlow) state.themeFlow.getValue();
        MutableStateFlow atomic1;
        Object o2;
        int themeId;
        do {
            atomic1 = value1;
            Object value2;
            o2 = value2 = atomic1.getValue();
            ThemeOption option = (ThemeOption) value2;
            ThemeOptionCompanion themeCompanion = ThemeOption.Companion;
            SettingsHelper helper = SettingEntry.Companion;
            SettingEntry entry = (SettingEntry) map.get(AppSettingType.USER_THEME);
            helper.getClass();
            // Recomputed on each retry, but from the same map, so every attempt writes the same
            // theme.
            themeId = SettingsHelper.getValueOrZero(entry);
            themeCompanion.getClass();
        } while (!atomic1.compareAndSet(o2, ThemeOptionCompanion.fromId(themeId)));
        MutableStateFlow value2 = (MutableStateFlow) state.romanizationFlow.getValue();
        MutableStateFlow atomic2;
        Object o3;
        boolean flag;
        do {
            atomic2 = value2;
            Object value3;
            o3 = value3 = atomic2.getValue();
            ((Boolean) value3).getClass();
            SettingsHelper helper = SettingEntry.Companion;
            SettingEntry entry = (SettingEntry) map.get(AppSettingType.SHOW_ROMANIZATION);
            helper.getClass();
            int romanization = SettingsHelper.getValueOrZero(entry);
            // Romanization is on only for a stored 1; example: 0 or 2 turns it off.
            flag = true;
            if (romanization != 1) {
                flag = false;
            }
        } while (!atomic2.compareAndSet(o3, flag));
        // Unlike the theme and playback order, the global speed id is read once before its loop;
        // findSpeedOrDefault still runs on every attempt.
        int globalSpeed = SettingsHelper.getValueOrZero((SettingEntry) map.get(AppSettingType.AUDIO_SPEED_GLOBAL));
        MutableStateFlow value3 = (MutableStateFlow) state.globalSpeedFlow.getValue();
        MutableStateFlow atomic3;
        Object o4;
        do {
            atomic3 = value3;
            Object value4;
            o4 = value4 = atomic3.getValue();
            AudioSpeed speed = (AudioSpeed) value4;
        } while (!atomic3.compareAndSet(o4, state.getSpeedRepository().findSpeedOrDefault(globalSpeed)));
        SettingsHelper helper = SettingEntry.Companion;
        SettingEntry entry = (SettingEntry) map.get(AppSettingType.AUDIO_SPEED_GRAMMAR);
        helper.getClass();
        // Resolved the same way as the global speed, from its own entry.
        int grammarSpeed = SettingsHelper.getValueOrZero(entry);
        MutableStateFlow value4 = (MutableStateFlow) state.grammarSpeedFlow.getValue();
        MutableStateFlow atomic4;
        Object o5;
        do {
            atomic4 = value4;
            Object value5;
            o5 = value5 = atomic4.getValue();
            AudioSpeed speed = (AudioSpeed) value5;
        } while (!atomic4.compareAndSet(o5, state.getSpeedRepository().findSpeedOrDefault(grammarSpeed)));
        MutableStateFlow value5 = (MutableStateFlow) state.playbackOrderFlow.getValue();
        MutableStateFlow atomic5;
        Object o6;
        int playbackOrder;
        do {
            atomic5 = value5;
            Object value6;
            o6 = value6 = atomic5.getValue();
            ((Number) value6).intValue();
            SettingsHelper helper1 = SettingEntry.Companion;
            SettingEntry entry1 = (SettingEntry) map.get(AppSettingType.PLAYBACK_ORDER);
            helper1.getClass();
            // The stored int is published as is, with no mapping, so playback order keeps whatever
            // number the setting holds.
            playbackOrder = SettingsHelper.getValueOrZero(entry1);
        } while (!atomic5.compareAndSet(o6, new Integer(playbackOrder)));
        return Unit.INSTANCE;
    }
}
