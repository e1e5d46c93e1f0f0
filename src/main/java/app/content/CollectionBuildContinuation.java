/*
 * Resume point for a suspended ContinuationWrapper.build call: invokeSuspend stores the delivered
 * result, sets the sign bit of label and calls build again with this object, so build can continue
 * from its saved label.
 */
package app.content;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionBuildContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper builder;

    public CollectionBuildContinuation(ContinuationWrapper wrapper, Continuation continuation) {
        super(continuation);
        this.builder = wrapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.builder.build(null, this);
    }
}
