/*
 * Continuation object for the static PicturesViewModel.applyItemRefreshState. When resumed it
 * stores the result, sets the top bit of label and calls that method again with the view model, a
 * null second argument and itself, so the call resumes from the saved state.
 */
package app.pictures;

import app.downloads.ContentState;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContentState L$1;
    public Object result;
    public int label;
    public PicturesViewModel L$0;
    public final PicturesViewModel this$0;

    public StateContinuation(PicturesViewModel picturesViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = picturesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PicturesViewModel.applyItemRefreshState(this.this$0, null, this);
    }
}
