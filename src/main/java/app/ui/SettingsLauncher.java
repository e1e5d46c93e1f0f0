package app.ui;

import app.content.uninstall.BaseActivity;
import app.settings.SettingsLauncherKt;
import org.jw.jwlanguage.feature.settings.SettingsActivity;

/**
 * Coroutine body that opens settings from the captured activity. It does nothing when the activity
 * is null.
 */
public final class SettingsLauncher extends x7.i_2 implements E7.n_2 {

    public final BaseActivity activity;

    public SettingsLauncher(BaseActivity baseActivity, v7.d_2 continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with the unit value.
        SettingsLauncher settingsLauncher = (SettingsLauncher) q((d9.z_2) scope, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        settingsLauncher.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 continuation) {
        return new SettingsLauncher(this.activity, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            SettingsActivity.Companion.getClass();
            SettingsLauncherKt.startSettings(baseActivity);
        }
        return r7.A_2.a;
    }
}
