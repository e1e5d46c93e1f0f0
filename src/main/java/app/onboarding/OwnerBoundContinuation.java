/*
 * Resumes a ContinuationWrapper's execute. Each invokeSuspend stores the result, marks label and
 * calls execute with a null first argument and this object as the continuation, so the wrapper
 * sees the label and result saved here.
 */
package app.onboarding;

import app.ui.ContinuationWrapper;

public final class OwnerBoundContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper owner;

    public OwnerBoundContinuation(ContinuationWrapper continuationWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = continuationWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
