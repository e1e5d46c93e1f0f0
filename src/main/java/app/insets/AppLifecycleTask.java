/*
 * A no-argument callback that runs one exit or teardown step on the App, chosen by the action code
 * fixed at construction. Codes 0 and 1 call exitApp with true and false. Code 2 removes the
 * lifecycle observer from the process lifecycle, and code 3 unregisters it as activity callbacks.
 * Code 4 unregisters the restart receiver, and any other code unregisters the quit receiver. Every
 * branch returns Unit.
 */
package app.insets;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jw.jwlanguage.App;

public final class AppLifecycleTask extends Lambda implements Function0 {
    public final int action;
    public final App app;

    public AppLifecycleTask(App app, int action) {
        super(0);
        this.action = action;
        this.app = app;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        switch (this.action) {
            case 0:
                app.exitApp(true);
                return unit;
            case 1:
                app.exitApp(false);
                return unit;
            case 2:
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(app.appLifecycleObserver);
                return unit;
            case 3:
                app.unregisterActivityLifecycleCallbacks(app.appLifecycleObserver);
                return unit;
            case 4:
                app.getApplicationContext().unregisterReceiver(app.restartReceiver);
                return unit;
            // This branch runs for every code other than 0 to 4, not only for 5.
            default:
                app.getApplicationContext().unregisterReceiver(app.quitReceiver);
                return unit;
        }
    }
}
