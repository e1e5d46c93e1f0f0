package app.onboarding;

import app.ui.ContinuationWrapper;

/**
 * Resume state for owner.execute. On resume it stores the result and re-enters execute, passing
 * itself.
 */
public final class RetryLanguageContinuation extends x7.c_2 {
    public int label;
    public Object result;
    public final ContinuationWrapper owner;

    public RetryLanguageContinuation(ContinuationWrapper continuationWrapper, v7.d_2 continuation) {
        super(continuation);
        this.owner = continuationWrapper;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
