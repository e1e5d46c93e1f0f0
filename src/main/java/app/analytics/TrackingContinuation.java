/*
 * A SuspendLambda whose two modes behave the same way. invoke wraps the given continuation in a
 * new instance with the same mode, runs invokeSuspend with Unit synchronously and returns TRUE.
 * invokeSuspend rethrows if the incoming result is a failure and otherwise returns TRUE, so
 * neither path ever suspends.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TrackingContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final int mode;

    public TrackingContinuation(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation; anything else throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        switch (mode) {
            case 0: {
                TrackingContinuation trackingContinuation = new TrackingContinuation(1, continuation, 0);
                trackingContinuation.invokeSuspend(Unit.INSTANCE);
                return Boolean.TRUE;
            }
            default: {
                TrackingContinuation trackingContinuation = new TrackingContinuation(1, continuation, 1);
                trackingContinuation.invokeSuspend(Unit.INSTANCE);
                return Boolean.TRUE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0:
                // throwOnFailure rethrows the exception held by a failed Result; the Unit passed
                // from invoke goes through unchanged.
                kotlin.ResultKt.throwOnFailure(obj);
                return Boolean.TRUE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                return Boolean.TRUE;
        }
    }
}
