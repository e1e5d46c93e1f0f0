package app.core;

import app.deck.SettingsScope;
import app.deck.SettingEntry;
import app.deck.AppSettingKey;
import app.deck.SettingsHelper;
import java.util.Map;

/**
 * Copies the QA_TESTING scope settings and the fake cellular flag into the view model's flows.
 */
public final class QaSettingsLoader extends x7.i_2 implements E7.n_2 {
    public final ViewModelState viewModel;

    public QaSettingsLoader(ViewModelState viewModel, v7.d_2 completion) {
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final Object m(Object scope, Object completion) {
        QaSettingsLoader loader = (QaSettingsLoader) q((d9.z_2) scope, (v7.d_2) completion);
        r7.A_2 unit = r7.A_2.a;
        loader.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object scope, v7.d_2 completion) {
        return new QaSettingsLoader(viewModel, completion);
    }

    // Loads the QA testing settings; the fake cellular flag only applies to QA builds
    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        SettingsScope settingsScope = SettingsScope.QA_TESTING;
        ViewModelState state = viewModel;
        state.getClass();
        Map map = ViewModelState.settingsMapFor(settingsScope);
        g9.V_2 value = (g9.V_2) state.qaSettingsFlow.getValue();
        g9.m0_2 atomic;
        Object o1;
        do {
            atomic = (g9.m0_2) value;
            Object value1;
            o1 = value1 = atomic.getValue();
            Map map1 = (Map) value1;
        } while (!atomic.j(o1, map));
        g9.V_2 value1 = (g9.V_2) state.fakeCellularFlow.getValue();
        g9.m0_2 atomic1;
        Object o2;
        boolean flag;
        do {
            atomic1 = (g9.m0_2) value1;
            Object value2;
            o2 = value2 = atomic1.getValue();
            ((Boolean) value2).getClass();
            // When blankLiteralCheck is false, the map is not consulted and the flag is always
            // false.
            if (BuildConstants.blankLiteralCheck) {
                SettingsHelper helper = SettingEntry.Companion;
                SettingEntry entry = (SettingEntry) map.get(AppSettingKey.FAKE_CELLULAR_ONLY);
                helper.getClass();
                int fakeCellular = SettingsHelper.getValueOrZero(entry);
                flag = true;
                // continue jumps to the loop condition with flag still true. Any other stored
                // value falls through to false.
                if (fakeCellular == 1) {
                    continue;
                }
            }
            flag = false;
        } while (!atomic1.j(o2, flag));
        return r7.A_2.a;
    }
}
