/*
 * Resumption object for ContentRepository3.startDownloads. invokeSuspend records the resumed value
 * in result, sets the top bit of label and re-enters startDownloads with this object. idIterator
 * and owner2 are public fields this class only declares.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SceneStatusContinuation extends ContinuationImpl {
    public Iterator idIterator;
    public int label;
    public ContentRepository3 owner2;
    public Object result;
    public final ContentRepository3 this$0;

    public SceneStatusContinuation(ContentRepository3 downloadsInitializer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = downloadsInitializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startDownloads(null, this);
    }
}
