/*
 * Holds the suspended state of ContinuationWrapper.execute: the step and the resume value.
 * invokeSuspend re-enters execute with a null first argument and this object.
 */
package app.download;

import app.ui.ContinuationWrapper;

/**
 * Suspended state of {@link ContinuationWrapper#execute}.
 */
public final class WorkerStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ContinuationWrapper step;

    public Object result;

    public int label;

    public WorkerStepContinuation(ContinuationWrapper step, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and leaves the low resume bits unchanged.
        this.label |= Integer.MIN_VALUE; // = 0x80000000 = -2147483648
        return step.execute(null, this);
    }
}
