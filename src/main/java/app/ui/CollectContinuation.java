/*
 * Resume record for ContinuationWrapper.b: invokeSuspend stores the result, sets the sign bit of
 * label and calls b(null, this), so b continues from label using this same object.
 */
package app.ui;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationWrapper owner;

    public CollectContinuation(ContinuationWrapper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
