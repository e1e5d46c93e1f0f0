/*
 * Resumption object for ContentRepository2.enqueueAll. invokeSuspend stores the resumed value in
 * result, sets the top bit of label and re-enters enqueueAll with this object. idIterator and
 * owner2 are public fields that this class only declares.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ContinuationWithIterator extends ContinuationImpl {
    public Iterator idIterator;
    public int label;
    public ContentRepository2 owner2;
    public Object result;
    public final ContentRepository2 this$0;

    public ContinuationWithIterator(ContentRepository2 downloadFacade, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadFacade;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.enqueueAll(null, this);
    }
}
