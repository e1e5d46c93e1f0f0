/*
 * Carries a suspended ResultMapper.resume call across suspension: invokeSuspend saves the resumed
 * value, sets the top bit of stateBits, and re-enters resume with null and this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


/**
  Continuation state for a suspended call of ResultMapper.resume.
*/
public final class PageLoadContinuation extends ContinuationImpl {

    public int stateBits;
    public Object result;
    public final ResultMapper dao;

    public PageLoadContinuation(ResultMapper dao, Continuation completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return dao.resume(null, this);
    }
}
