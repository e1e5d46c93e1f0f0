/*
 * Opens the settings screen from a coroutine. The body calls SettingsLauncherKt.startSettings with
 * the stored activity, or does nothing when that activity is null.
 */
package app.ui;

import app.content.uninstall.BaseActivity;
import app.settings.SettingsLauncherKt;
import org.jw.jwlanguage.feature.settings.SettingsActivity;

public final class SettingsLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BaseActivity activity;

    public SettingsLauncher(BaseActivity baseActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is created for the given continuation and its body runs once with Unit.
        // Unit is returned regardless of what the body returns.
        SettingsLauncher settingsLauncher = (SettingsLauncher) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        settingsLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SettingsLauncher(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, so startSettings is not reached.
        kotlin.ResultKt.throwOnFailure(result);
        BaseActivity baseActivity = this.activity;
        // A null activity skips the launch without any error.
        if (baseActivity != null) {
            SettingsActivity.Companion.getClass();
            SettingsLauncherKt.startSettings(baseActivity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
