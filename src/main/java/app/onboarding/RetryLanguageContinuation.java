/*
 * Resumes a ContinuationWrapper's execute. invokeSuspend saves the result, sets the sign bit of
 * label and calls execute with null and this object, so execute reads the saved state back from
 * it.
 */
package app.onboarding;

import app.ui.ContinuationWrapper;

public final class RetryLanguageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper owner;

    public RetryLanguageContinuation(ContinuationWrapper continuationWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = continuationWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
