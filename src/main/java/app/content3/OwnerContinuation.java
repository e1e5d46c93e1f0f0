/*
 * Holds the progress of a suspended ContentManager.checkAllKeys call. On resume it stores the
 * result, sets the sign bit of label, and calls checkAllKeys again with null and itself.
 */
package app.content3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ContentManager.checkAllKeys.
public final class OwnerContinuation extends ContinuationImpl {
    public final ContentManager source;
    /**
     * invokeSuspend leaves iterator and owner untouched, so their values survive each resumption.
     */
    public Iterator iterator;
    public ContentManager owner;
    public Object value;
    public int label;

    public OwnerContinuation(ContentManager source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return source.checkAllKeys(null, this);
    }
}
