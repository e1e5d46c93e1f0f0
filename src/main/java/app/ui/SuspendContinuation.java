/*
 * Continuation for HomeViewModel.refreshIfNeeded; when resumed, it stores the result and calls
 * refreshIfNeeded again with itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public HomeViewModel spilledViewModel;
    public final HomeViewModel viewModel;

    public SuspendContinuation(HomeViewModel homeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the next call as a resumption rather than a fresh invocation.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.refreshIfNeeded(this.viewModel, this);
    }
}
