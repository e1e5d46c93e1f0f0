/*
 * Keeps a suspended ContentManager.syncPairs call: on resume the result goes to value, label gets
 * its sign bit set, and syncPairs is called again with null and this object.
 */
package app.content3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ContentManager.syncPairs.
public final class QueryContinuation extends ContinuationImpl {

    public final ContentManager source;
    public int label;
    public Object value;
    /**
     * invokeSuspend leaves iterator and owner as they are.
     */
    public Iterator iterator;
    public ContentManager owner;

    public QueryContinuation(ContentManager source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.syncPairs(null, this);
    }
}
