/*
 * invoke builds a fresh action bound to the same repository and runs its body at once with Unit,
 * returning Unit whatever the body returns. The body rethrows a failed result, then empties the
 * loader held by the repository.
 */
package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Evicts the SceneIdsLoader cache held by an ElementRepository
public final class EvictCacheAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ElementRepository cache;

    public EvictCacheAction(ElementRepository cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument is passed to create, which does not store it.
        EvictCacheAction action = (EvictCacheAction) this.create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EvictCacheAction(this.cache, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A value of another type fails this cast before evictAll is reached.
        Object cacheRef = this.cache.cache.getValue();
        SceneIdsLoader sceneIdsLoader = (SceneIdsLoader) cacheRef;
        sceneIdsLoader.evictAll();
        return Unit.INSTANCE;
    }
}
