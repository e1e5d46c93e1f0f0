package app.pictures;

import app.downloads.ContentState;

/**
 * Suspension frame for applyItemRefreshState. L$0 and L$1 keep its locals across a suspension.
 */
public final class StateContinuation extends x7.c_2 {
    public ContentState L$1;
    public Object result;
    public int label;
    public PicturesViewModel L$0;
    public final PicturesViewModel this$0;

    public StateContinuation(PicturesViewModel picturesViewModel, x7.c_2 continuation) {
        super(continuation);
        this.this$0 = picturesViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit makes applyItemRefreshState resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return PicturesViewModel.applyItemRefreshState(this.this$0, null, this);
    }
}
