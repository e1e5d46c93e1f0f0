package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import Continuation;
import ContinuationImpl;

/**
  Continuation state for a suspended call of ResultMapper.resume.
*/
public final class RefreshContinuation extends c_2 {

    public int stateBits;
    public Object result;
    public final ResultMapper service;

    public RefreshContinuation(ResultMapper service, d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object t(Object value) {
        // The value is stored first, then the sign bit is set, before resume gets this object
        // back.
        this.result = value;
        stateBits |= Integer.MIN_VALUE;
        return service.resume(null, this);
    }
}
