/*
 * Carries a suspended ContentActionHandler call across a suspension: it holds the collector, the
 * last result and the state label, and when resumed stores the result, sets the high bit of label
 * and hands itself back to resumeState.
 */
package app.settings;

import app.content.ContentActionHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentActionContinuation extends ContinuationImpl {
    public final ContentActionHandler handler;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object result;
    public int label;

    public ContentActionContinuation(ContentActionHandler contentActionHandler, Continuation continuation) {
        super(continuation);
        this.handler = contentActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.resumeState(null, this);
    }
}
