package app.content3;

public final class SuspendResultState extends x7.c_2 {
    public int label;
    public Object result;
    public final ResultMapper owner;

    public SuspendResultState(ResultMapper resultMapper, v7.d_2 continuation) {
        super(continuation);
        this.owner = resultMapper;
    }

    /**
     * Stores the resumed value and sets the top bit of label. It then re-enters owner.map with
     * null and this state.
     */
    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
}
