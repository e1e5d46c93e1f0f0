/*
 * Resumes a suspended ResultMapper.resume call by storing the incoming value in result, setting
 * the sign bit of stateBits, and calling resume again with null and this continuation.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


/**
  Continuation state for a suspended call of ResultMapper.resume.
*/
public final class RefreshContinuation extends ContinuationImpl {

    public int stateBits;
    public Object result;
    public final ResultMapper service;

    public RefreshContinuation(ResultMapper service, Continuation completion) {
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
