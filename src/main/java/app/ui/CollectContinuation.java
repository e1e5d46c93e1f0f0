package app.ui;

public final class CollectContinuation extends x7.c_2 {
    public int label;
    public Object result;
    public final ContinuationWrapper owner;

    public CollectContinuation(ContinuationWrapper owner, v7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // x7.c_2
    public final Object t(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the lower 31 bits. For example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
