/*
 * Suspension state for ContinuationWrapper.invokeWrapped. It holds the label and the resumed
 * result. On resume it records the result, sets the sign bit of label and re-enters invokeWrapped
 * on the same wrapper with itself.
 */
package app.insets;

import app.ui.ContinuationWrapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper wrapper;

    public ReadContinuation(ContinuationWrapper continuationWrapper, Continuation continuation) {
        super(continuation);
        this.wrapper = continuationWrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.invokeWrapped(null, this);
    }
}
