package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheJob extends SuspendLambda implements Function2 {
    public Object cache;

    public ClearCacheJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The constructor accepts any arity, but q always builds with 2.
        ClearCacheJob job = new ClearCacheJob(2, completion);
        job.cache = value;
        return job;
    }

    @Override
    public final Object invoke(Object cache, Object completion) {
        ClearCacheJob job = (ClearCacheJob) q((U1.b_2) cache, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // cache must have been set by q, or the b() call below throws NullPointerException.
        U1.b_2 preferences = (U1.b_2) cache;
        preferences.b();
        preferences.a.clear();
        return Unit.INSTANCE;
    }
}
