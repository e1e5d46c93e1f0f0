/*
 * Broadcast receiver that runs its AppLifecycleTask when it receives an intent whose action is
 * "jwlanguage.action.quit", and ignores every other action.
 */
package app.insets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class QuitActionReceiver extends BroadcastReceiver {
    public static final QuitActionReceiverCompanion Companion = new QuitActionReceiverCompanion();
    public final AppLifecycleTask service;

    public QuitActionReceiver(AppLifecycleTask appLifecycleTask) {
        this.service = appLifecycleTask;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A null action compares unequal here, so such an intent is ignored rather than throwing.
        if (Intrinsics.areEqual(intent.getAction(), "jwlanguage.action.quit")) {
            this.service.invoke();
        }
    }
}
