package app.content3;

public final class CacheContinuation extends x7.c_2 {
    public int label;
    public Object result;
    public final ResultMapper this$0;

    public CacheContinuation(ResultMapper downloadItemMapperImpl, v7.d_2 continuation) {
        super(continuation);
        this.this$0 = downloadItemMapperImpl;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // The sign bit marks a resume, so mapResult continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapResult(null, this);
    }
}
