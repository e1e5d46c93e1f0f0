/*
 * Carries a suspended LanguageRepository.syncLanguages call: the resume result lands in value,
 * state gets its sign bit set, and syncLanguages is called again with this object.
 */
package app.content3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of LanguageRepository.syncLanguages.
public final class LoadContinuation extends ContinuationImpl {
    public final LanguageRepository source;
    public int state;
    public Object value;

    public LoadContinuation(LanguageRepository source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return source.syncLanguages(this);
    }
}
