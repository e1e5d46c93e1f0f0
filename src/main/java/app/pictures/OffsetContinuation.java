/*
 * Continuation object for the static PicturesViewModel.refreshPicturesScreen. When resumed it
 * stores the result, sets the top bit of label and calls refreshPicturesScreen again with the same
 * view model and itself, so that call resumes from the state saved here.
 */
package app.pictures;

public final class OffsetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PicturesSnapshot L$1;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public PicturesViewModel L$0;
    public final PicturesViewModel this$0;

    public OffsetContinuation(PicturesViewModel picturesViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = picturesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PicturesViewModel.refreshPicturesScreen(this.this$0, this);
    }
}
