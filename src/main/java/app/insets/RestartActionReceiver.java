/*
 * Broadcast receiver that runs its AppLifecycleTask when it receives an intent whose action is
 * "jwlanguage.action.restart", and ignores every other action.
 */
package app.insets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class RestartActionReceiver extends BroadcastReceiver {
    public static final RestartActionReceiverCompanion Companion = new RestartActionReceiverCompanion();
    public final AppLifecycleTask service;

    public RestartActionReceiver(AppLifecycleTask appLifecycleTask) {
        this.service = appLifecycleTask;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A null action compares unequal here, so such an intent is ignored rather than throwing.
        if (Intrinsics.areEqual(intent.getAction(), "jwlanguage.action.restart")) {
            this.service.invoke();
        }
    }
}
