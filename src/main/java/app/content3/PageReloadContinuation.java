/*
 * Stores a suspended ResultMapper.reloadPage call between resumptions: value takes the resume
 * result, state keeps the suspension point and gains its sign bit on resume, and then reloadPage
 * is called again with null and this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of ResultMapper.reloadPage.
public final class PageReloadContinuation extends ContinuationImpl {

    public final ResultMapper source;
    public int state;
    public Object value;

    public PageReloadContinuation(ResultMapper source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.reloadPage(null, this);
    }
}
