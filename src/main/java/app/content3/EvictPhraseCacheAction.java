package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EvictPhraseCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContentRepository2 cache;

    public EvictPhraseCacheAction(ContentRepository2 cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not an Unit fails this cast. The work runs on a fresh instance from q,
        // and the result of t is dropped for unit.
        EvictPhraseCacheAction action = (EvictPhraseCacheAction) this.create((Unit) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EvictPhraseCacheAction(this.cache, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object cacheRef = this.cache.linkResolver.getValue();
        LargeCacheHolder relatedDocumentsCache = (LargeCacheHolder) cacheRef;
        // Clears every entry of the cache behind linkResolver.
        relatedDocumentsCache.evictAll();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
