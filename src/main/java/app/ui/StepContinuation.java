/*
 * Continuation for the owner's suspending execute call. On resumption it stores the result, sets
 * the sign bit of state while keeping its other bits, and calls execute again with itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public final ContinuationWrapper owner;
    public Object result;
    public int state;

    public StepContinuation(ContinuationWrapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
