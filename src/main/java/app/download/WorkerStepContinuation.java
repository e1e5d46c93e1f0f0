package app.download;

import app.ui.ContinuationWrapper;

/**
 * Suspended state of {@link ContinuationWrapper#execute}.
 */
public final class WorkerStepContinuation extends x7.c_2 {

    public final ContinuationWrapper step;

    public Object result;

    public int label;

    public WorkerStepContinuation(ContinuationWrapper step, v7.d_2 completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Only the top bit is set, so the step number in label's low bits survives re-entry into
        // execute.
        this.label |= Integer.MIN_VALUE; // = 0x80000000 = -2147483648
        return step.execute(null, this);
    }
}
