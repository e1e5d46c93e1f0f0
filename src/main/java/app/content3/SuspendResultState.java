/*
 * Holds resumption state for ResultMapper.map. invokeSuspend saves the resumed value in result,
 * sets the top bit of label, then calls map again with null and this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultState extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResultMapper owner;

    public SuspendResultState(ResultMapper resultMapper, Continuation continuation) {
        super(continuation);
        this.owner = resultMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
}
