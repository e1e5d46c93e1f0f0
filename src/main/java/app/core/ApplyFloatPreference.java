package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one float under key through the U1.b_2 that is passed in as scope.
 */
public final class ApplyFloatPreference extends SuspendLambda implements Function2 {
    public Object scope;
    public final U1.e_2 key;
    public final float value;

    public ApplyFloatPreference(U1.e_2 key, float value, Continuation completion) {
        this.key = key;
        this.value = value;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyFloatPreference apply = (ApplyFloatPreference) q((U1.b_2) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        apply.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        ApplyFloatPreference apply = new ApplyFloatPreference(key, value, completion);
        // scope is set only here, and t casts it, so t must run on an instance made by q.
        apply.scope = scope;
        return apply;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        U1.b_2 updater = (U1.b_2) scope;
        Float f = new Float(value);
        updater.e(key, f);
        return Unit.INSTANCE;
    }
}
