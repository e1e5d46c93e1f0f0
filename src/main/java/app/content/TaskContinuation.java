/*
 * Holds the resume state for ContinuationWrapper.run. On resume it records the value in result,
 * sets the top bit of label and calls run again with null and itself.
 */
package app.content;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ContinuationWrapper.run
public final class TaskContinuation extends ContinuationImpl {
    public int label;
    public final ContinuationWrapper owner;
    public Object result;

    public TaskContinuation(ContinuationWrapper continuationWrapper, Continuation continuation) {
        super(continuation);
        this.owner = continuationWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
