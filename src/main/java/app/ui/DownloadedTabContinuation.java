/*
 * Continuation state for the suspend function HomeViewModel.updateDownloadedState. It holds the
 * owning view model, the last resumed result and the resume flags.
 */
package app.ui;

public final class DownloadedTabContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final HomeViewModel outer;
    public HomeViewModel viewModel;
    public int resumeFlags;
    public Object result;

    public DownloadedTabContinuation(HomeViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumedResult) {
        this.result = resumedResult;
        // Marks the continuation as resumed before re-entering the suspend function
        this.resumeFlags |= 0x80000000;
        // Re-enters updateDownloadedState with the outer view model and this continuation, and
        // returns whatever that call returns.
        return HomeViewModel.updateDownloadedState(this.outer, this);
    }
}
