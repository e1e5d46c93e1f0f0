/*
 * Continuation object for PicturesViewModel.fetchAllTabData. When resumed it stores the result,
 * sets the top bit of label and calls fetchAllTabData again with itself, so that call resumes from
 * the state saved here.
 */
package app.pictures;

public final class InfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public PicturesViewModel L$0;
    public final PicturesViewModel this$0;

    public InfoContinuation(PicturesViewModel picturesViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = picturesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAllTabData(this);
    }
}
