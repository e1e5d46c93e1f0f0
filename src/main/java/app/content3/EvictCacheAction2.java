/*
 * Empties the ElementCache that owner.syncFlow yields, as a coroutine body. invoke builds a fresh
 * copy bound to the given continuation, runs it once with Unit and returns Unit.
 */
package app.content3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EvictCacheAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentSyncManager owner;

    public EvictCacheAction2(ContentSyncManager contentSyncManager, Continuation continuation) {
        super(2, continuation);
        this.owner = contentSyncManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EvictCacheAction2 action = (EvictCacheAction2) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EvictCacheAction2(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed value is a failure, so evictAll runs only on a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        ((ElementCache) this.owner.syncFlow.getValue()).evictAll();
        return Unit.INSTANCE;
    }
}
