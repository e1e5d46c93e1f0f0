package app.pictures;

/**
 * Suspension frame for fetchAllTabData, holding the view model across a suspension.
 */
public final class InfoContinuation extends x7.c_2 {
    public Object result;
    public int label;
    public PicturesViewModel L$0;
    public final PicturesViewModel this$0;

    public InfoContinuation(PicturesViewModel picturesViewModel, x7.c_2 continuation) {
        super(continuation);
        this.this$0 = picturesViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit makes fetchAllTabData resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAllTabData(this);
    }
}
