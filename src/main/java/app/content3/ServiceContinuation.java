/*
 * Resumption object for ResultMapper.mapResult, built like CacheContinuation. result gets the
 * resumed value, label gets its top bit set, and mapResult is re-entered with this object.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResultMapper this$0;

    public ServiceContinuation(ResultMapper downloadItemMapperImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadItemMapperImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapResult(null, this);
    }
}
