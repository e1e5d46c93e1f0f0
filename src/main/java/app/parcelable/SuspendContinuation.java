package app.parcelable;

import app.flow.ValueCollector;

public final class SuspendContinuation extends x7.c_2 {
    public int label;
    public Object result;

    public final ValueCollector owner;

    public SuspendContinuation(ValueCollector owner, v7.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        //флаг возобновления после приостановки
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
