/*
 * Resumption record for GaldaRaViewModel.runStage: invokeSuspend stores the resumed value in
 * result, flags state and calls runStage again with itself, which continues from the step recorded
 * in state.
 */
package app.content.uninstall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StageContinuation extends ContinuationImpl {
    public long savedTime;
    public Object result;
    public int state;
    public GaldaRaViewModel owner;

    public final GaldaRaViewModel workflow;

    public StageContinuation(GaldaRaViewModel galdaRaViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.workflow = galdaRaViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        return GaldaRaViewModel.runStage(this.workflow, this);
    }
}
