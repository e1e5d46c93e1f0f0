/*
 * Holds state for a suspended ContentActionHandler.resumeState call; when resumed it keeps the
 * incoming value, sets the sign bit of stateBits, and re-enters resumeState with null and itself,
 * passing back whatever that call returns.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.content.ContentActionHandler;

/**
  Continuation state for a suspended call of ContentActionHandler.resumeState.
*/
public final class SyncContinuation extends ContinuationImpl {

    public int stateBits;
    public Object result;
    public final ContentActionHandler service;

    public SyncContinuation(ContentActionHandler service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        stateBits |= Integer.MIN_VALUE;
        return service.resumeState(null, this);
    }
}
