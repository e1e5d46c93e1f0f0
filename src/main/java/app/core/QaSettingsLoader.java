/*
 * A coroutine block for the HIDDEN settings scope: it reads that map once, publishes it in
 * qaSettingsFlow, then sets fakeCellularFlow, each through a compareAndSet retry loop. The fake
 * cellular flag becomes true only when BuildConstants.blankLiteralCheck is set and the
 * FAKE_CELLULAR_ONLY entry resolves to 1; in every other case false is written. The block runs in
 * one call without suspending.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.user.AppSettingScope;
import app.deck.SettingEntry;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import app.deck.SettingsHelper;
import java.util.Map;

public final class QaSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelState viewModel;

    public QaSettingsLoader(ViewModelState viewModel, Continuation completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is not used; a fresh loader for the same view model does the work.
        QaSettingsLoader loader = (QaSettingsLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new QaSettingsLoader(viewModel, completion);
    }

    // Loads the QA testing settings; the fake cellular flag only applies to QA builds
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppSettingScope settingsScope = AppSettingScope.HIDDEN;
        ViewModelState state = viewModel;
        state.getClass();
        Map map = ViewModelState.settingsMapFor(settingsScope);
        MutableStateFlow value = (MutableStateFlow) state.qaSettingsFlow.getValue();
        MutableStateFlow atomic;
        Object o1;
        do {
            atomic = value;
            Object value1;
            o1 = value1 = atomic.getValue();
            Map map1 = (Map) value1;
        } while (!atomic.compareAndSet(o1, map));
        MutableStateFlow value1 = (MutableStateFlow) state.fakeCellularFlow.getValue();
        MutableStateFlow atomic1;
        Object o2;
        boolean flag;
        do {
            atomic1 = value1;
            Object value2;
            o2 = value2 = atomic1.getValue();
            ((Boolean) value2).getClass();
            // Example: with blankLiteralCheck false, flag becomes false without looking at the
            // map, even if the entry holds 1.
            if (BuildConstants.blankLiteralCheck) {
                SettingsHelper helper = SettingEntry.Companion;
                SettingEntry entry = (SettingEntry) map.get(AppSettingType.FAKE_CELLULAR_ONLY);
                helper.getClass();
                int fakeCellular = SettingsHelper.getValueOrZero(entry);
                flag = true;
                if (fakeCellular == 1) {
                    // In a do-while, continue jumps to the loop condition, so flag stays true and
                    // goes to compareAndSet without passing the false assignment below.
                    continue;
                }
            }
            // Reached when blankLiteralCheck is false or the entry is anything but 1, such as 0 or
            // 2.
            flag = false;
        } while (!atomic1.compareAndSet(o2, flag));
        return Unit.INSTANCE;
    }
}
