/*
 * Holds the resume state for a suspended call on a ValueCollector. On resumption it records the
 * result, sets the top bit of label, and calls the owner's b again with null and itself.
 */
package app.parcelable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.ValueCollector;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final ValueCollector owner;

    public SuspendContinuation(ValueCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        //флаг возобновления после приостановки
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
