/*
 * Runs as a coroutine body that, when resumed, takes the value held lazily in the manager's scope
 * field and calls reloadIfNeeded on it, then completes with Unit. invoke builds a fresh copy
 * through create, bound to the caller's continuation, and drives that copy with Unit. It does not
 * run the body on the receiving instance.
 */
package app.cms.install;

import app.content3.LanguageRepository;
import app.content3.ValueSource;

public final class ClearCacheJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DatabaseWriteTask manager;

    public ClearCacheJob(DatabaseWriteTask manager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }

    // Invokes the suspending block within the given scope
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearCacheJob job = (ClearCacheJob) create(
                (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's own return value is discarded; invoke hands back Unit either way.
        job.invokeSuspend(unit);
        return unit;
    }

    // Creates a new instance bound to the given continuation
    @Override
    public final kotlin.coroutines.Continuation create(Object unused, kotlin.coroutines.Continuation continuation) {
        return new ClearCacheJob(this.manager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, so the reload runs only after a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(result);
        ((LanguageRepository) ((ValueSource) ((kotlin.Lazy) this.manager.scope).getValue())).reloadIfNeeded();
        return kotlin.Unit.INSTANCE;
    }
}
