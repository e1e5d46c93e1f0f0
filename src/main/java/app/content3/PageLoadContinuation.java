package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import Continuation;
import ContinuationImpl;

/**
  Continuation state for a suspended call of ResultMapper.resume.
*/
public final class PageLoadContinuation extends c_2 {

    public int stateBits;
    public Object result;
    public final ResultMapper dao;

    public PageLoadContinuation(ResultMapper dao, d_2 completion) {
        super(completion);
        this.dao = dao;
    }

    /**
     * Stores the value first, sets only the sign bit of stateBits, then re-enters resume with this
     * object.
     */
    @Override
    public final Object t(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return dao.resume(null, this);
    }
}
