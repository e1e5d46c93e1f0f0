/*
 * Continuation that keeps an owner's suspended work in its public fields between resumptions.
 * invokeSuspend stores the delivered result, marks the label and returns whatever
 * owner.resume(this) returns.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

import app.coroutines.ContinuationImpl;

import app.sync.MutexHandle;

public final class SuspendContinuation extends ContinuationImpl {
    public Iterator iterator;
    public SessionEntry entry;
    public MutexHandle mutex;
    public Map targetMap;
    public Object value;
    public Object result;
    public int label;
    public Map sourceMap;
    /**
     * Set once; every resumption is routed back to this owner.
     */
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
