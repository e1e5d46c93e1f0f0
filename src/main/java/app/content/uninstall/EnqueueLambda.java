/*
 * Suspend block that publishes UninstallCancelled through its ContentUninstaller and then closes
 * the uninstaller's state channel with a null cause.
 */
package app.content.uninstall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EnqueueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentUninstaller owner;

    public EnqueueLambda(ContentUninstaller uninstaller, Continuation continuation) {
        this.owner = uninstaller;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a fresh copy built by create and bound to the caller's
        // continuation. Unit is returned whatever invokeSuspend yields.
        EnqueueLambda lambda = (EnqueueLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EnqueueLambda(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, so nothing is published on a failed
        // resume.
        ResultKt.throwOnFailure(result);
        UninstallCancelled event = UninstallCancelled.INSTANCE;
        ContentUninstaller uninstaller = this.owner;
        // UninstallCancelled is published before the state channel is closed.
        uninstaller.publishState(event);
        ((kotlinx.coroutines.channels.SendChannel) uninstaller.getStateChannel().getValue()).close(null);
        return Unit.INSTANCE;
    }
}
