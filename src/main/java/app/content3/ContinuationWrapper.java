/*
 * Keeps the resumed value and state flags for a suspended ResultMapper.resume call; on resumption
 * it stores the value, sets the sign bit of stateBits, and calls resume again with itself as the
 * continuation.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


/**
  Continuation state for a suspended call of ResultMapper.resume.
*/
public final class ContinuationWrapper extends ContinuationImpl {

    public int stateBits;
    public Object result;
    public final ResultMapper service;

    public ContinuationWrapper(ResultMapper service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        stateBits |= Integer.MIN_VALUE;
        return service.resume(null, this);
    }
}
