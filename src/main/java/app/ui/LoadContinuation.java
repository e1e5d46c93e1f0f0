/*
 * Holds the suspended state of HomeViewModel.applyItemUpdate between resumptions. When resumed,
 * invokeSuspend records the result, sets a bit in label and calls applyItemUpdate again with a
 * null first argument and this continuation.
 */
package app.ui;

import app.downloads.ContentState;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public HomeViewModel viewModel;
    public Object result;
    public int label;
    public ContentState state;
    public final HomeViewModel this$0;

    public LoadContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with 0x80000000 sets only bit 31 and leaves the lower bits of label unchanged.
        this.label |= 0x80000000;
        return HomeViewModel.applyItemUpdate(this.this$0, null, this);
    }
}
