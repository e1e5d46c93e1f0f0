/*
 * Suspending task that clears two caches owned by an ElementRepository2. It resolves the lazy
 * lastResult and pairSearchLazy values and calls evictAll on each, the ElementPairCache first.
 * invoke builds a fresh task through create and runs it at once with Unit.
 */
package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheEvictionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ElementRepository2 this$0;

    public CacheEvictionTask(ElementRepository2 downloadStorage, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadStorage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheEvictionTask task = (CacheEvictionTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheEvictionTask(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, so neither cache is touched in that case.
        ResultKt.throwOnFailure(obj);
        ((ElementPairCache) this.this$0.lastResult.getValue()).evictAll();
        ((DocumentElementsCache) this.this$0.pairSearchLazy.getValue()).evictAll();
        return Unit.INSTANCE;
    }
}
