package app.ui;

import app.downloads.ContentState;

public final class LoadContinuation extends x7.c_2 {

    public HomeViewModel viewModel;
    public Object result;
    public int label;
    public ContentState state;
    public final HomeViewModel this$0;

    public LoadContinuation(HomeViewModel homeViewModel, x7.c_2 continuation) {
        super(continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and keeps its lower bits, then re-enters applyItemUpdate
        // with this continuation.
        this.label |= 0x80000000;
        return HomeViewModel.applyItemUpdate(this.this$0, null, this);
    }
}
