/*
 * Continuation passed to ResultMapper.map when it suspends. On resume it stores the result, sets
 * the sign bit of label (which map can check to tell a resumed call from a fresh one) and calls
 * map again.
 */
package app.category2;

import app.content3.ResultMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final ResultMapper owner;

    public RepositoryContinuation(ResultMapper resultMapper, Continuation continuation) {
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
