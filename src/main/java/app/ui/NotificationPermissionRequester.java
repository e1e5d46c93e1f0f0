/*
 * Requests the POST_NOTIFICATIONS permission from a coroutine through the launcher its host holds.
 * invoke builds a fresh instance with create, runs invokeSuspend once and returns Unit. Nothing
 * suspends, so the launch happens inside that call.
 */
package app.ui;

import androidx.activity.result.ActivityResultLauncher;
import app.permissions.NotificationPermissionHost;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPermissionRequester extends SuspendLambda implements Function2 {

    /**
     * Read at run time, not at construction, so the host's permissionLauncher must be set before
     * the coroutine runs.
     */
    public final NotificationPermissionHost $host;

    public NotificationPermissionRequester(NotificationPermissionHost host, Continuation continuation) {
        this.$host = host;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationPermissionRequester requester = (NotificationPermissionRequester) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        requester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only the host and the completion are kept; the CoroutineScope argument is not captured.
        return new NotificationPermissionRequester(this.$host, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ActivityResultLauncher launcher = this.$host.permissionLauncher;
        Unit unit = Unit.INSTANCE;
        Unit launched;
        if (launcher != null) {
            launcher.launch("android.permission.POST_NOTIFICATIONS");
            launched = unit;
        } else {
            launched = null;
        }
        // A null launcher leaves launched null and ends in IllegalStateException instead of being
        // skipped. The permission result reaches whatever callback the launcher was registered
        // with.
        if (launched == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
        return unit;
    }
}
