/*
 * Continuation frame for a suspending ContinuationWrapper.emit call. On resume it saves the
 * result, sets label's sign bit (the Kotlin marker for a resumed call) and re-enters emit with
 * itself.
 */
package app.coroutines;

import app.ui.ContinuationWrapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper collector;

    public CollectorContinuation(ContinuationWrapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
