/*
 * Keeps a suspended LanguageInfoLoader.fetchLocalizedLanguage call: the resume value is stored in
 * result, state gets its sign bit set, and fetchLocalizedLanguage is called again with this
 * object.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of LanguageInfoLoader.fetchLocalizedLanguage.
public final class SizeSummaryContinuation extends ContinuationImpl {

    public final LanguageInfoLoader source;
    public int state;
    public Object result;
    /**
     * invokeSuspend never changes owner.
     */
    public LanguageInfoLoader owner;

    public SizeSummaryContinuation(LanguageInfoLoader source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.fetchLocalizedLanguage(this);
    }
}
