/*
 * Saves the state of a suspended emit call on a ContinuationWrapper and re-enters that emit when
 * resumed.
 */
package app.search2;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SearchCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper collector;

    public SearchCollectContinuation(ContinuationWrapper continuationWrapper, Continuation continuation) {
        super(continuation);
        this.collector = continuationWrapper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
