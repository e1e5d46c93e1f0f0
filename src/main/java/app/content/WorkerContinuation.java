/*
 * Holds the resume state for ContinuationWrapper.run. When resumed it stores the value in result,
 * sets the top bit of label and calls run again with a null first argument and itself.
 */
package app.content;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ContinuationWrapper.run
public final class WorkerContinuation extends ContinuationImpl {
    public int label;
    public final ContinuationWrapper owner;
    public Object result;

    public WorkerContinuation(ContinuationWrapper continuationWrapper, Continuation continuation) {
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
