/*
 * Continuation for CoroutineCallable.execute. On resume it keeps the value in result, sets the
 * sign bit of label, and calls execute again with null and this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public int label;
    public Object result;
    public final CoroutineCallable owner;

    public SuspendWrapper(CoroutineCallable coroutineCallable, Continuation continuation) {
        super(continuation);
        this.owner = coroutineCallable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.owner.execute(null, this);
    }
}
