/*
 * Holds a suspended LanguageInfoLoader.fetchDocumentSizes call. On resume it stores the value in
 * value, sets the sign bit of state, and calls fetchDocumentSizes again with this object.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of LanguageInfoLoader.fetchDocumentSizes.
public final class SizesByLanguageJob extends ContinuationImpl {

    public final LanguageInfoLoader source;
    public int state;
    public Object value;

    public SizesByLanguageJob(LanguageInfoLoader source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.fetchDocumentSizes(this);
    }
}
