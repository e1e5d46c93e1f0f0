/*
 * Suspend lambda that empties the RecommendationProvider held in the listProvider field of a
 * ContentRepository2, which drops both cached DocumentKind lists. invoke runs the body at once on
 * a fresh copy and returns Unit.
 */
package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EvictPictureCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContentRepository2 cache;

    public EvictPictureCacheAction(ContentRepository2 cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument goes to create, which keeps only the repository.
        EvictPictureCacheAction action = (EvictPictureCacheAction) this.create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EvictPictureCacheAction(this.cache, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before anything is evicted.
        ResultKt.throwOnFailure(result);
        Object cacheRef = this.cache.listProvider.getValue();
        RecommendationProvider recommendationsCache = (RecommendationProvider) cacheRef;
        recommendationsCache.evictAll();
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
