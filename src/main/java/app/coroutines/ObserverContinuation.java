/*
 * Continuation frame for a suspending ContentActionHandler.resumeState call. On resume it stores
 * the result, sets label's sign bit (the Kotlin marker for a resumed call) and calls resumeState
 * again with itself.
 */
package app.coroutines;

import app.content.ContentActionHandler;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserverContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContentActionHandler collector;

    public ObserverContinuation(ContentActionHandler collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.resumeState(null, this);
    }
}
