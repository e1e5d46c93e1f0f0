/*
 * Continuation frame for a suspending CoroutineCallable.call. On resume it stores the incoming
 * result, flags label and re-enters owner.call with itself, so that call can read the saved state
 * and carry on.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatefulContinuation extends ContinuationImpl {
    /**
     * Keeps the call's resume state; the sign bit is added as a flag on resume and is separate
     * from the lower bits.
     */
    public int label;
    public Object result;
    public final CoroutineCallable owner;

    public StatefulContinuation(CoroutineCallable coroutineCallable, Continuation continuation) {
        super(continuation);
        this.owner = coroutineCallable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set the sign bit to mark that the call is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
