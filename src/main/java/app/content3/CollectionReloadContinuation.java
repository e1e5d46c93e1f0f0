/*
 * Stores a suspended ResultMapper.reloadCollection call between resumptions: invokeSuspend saves
 * the resume result in value, sets the sign bit of state while keeping its lower bits, then calls
 * reloadCollection again with null and this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ResultMapper.reloadCollection.
public final class CollectionReloadContinuation extends ContinuationImpl {
    public final ResultMapper source;
    public int state;
    public Object value;

    public CollectionReloadContinuation(ResultMapper source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.reloadCollection(null, this);
    }
}
