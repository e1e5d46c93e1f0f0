/*
 * Resumption object for ContentActionHandler.resumeState. invokeSuspend stores the value the
 * suspended step produced in result, sets the top bit of label and calls resumeState again with
 * this object and a null first argument.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.content.ContentActionHandler;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContentActionHandler this$0;

    public FlowContinuation(ContentActionHandler contentActionHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = contentActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resumeState(null, this);
    }
}
