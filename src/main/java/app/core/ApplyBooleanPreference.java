package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one boolean under key through the U1.b_2 that is passed in as scope.
 */
public final class ApplyBooleanPreference extends SuspendLambda implements Function2 {
    public Object scope;
    public final U1.e_2 key;
    public final Boolean value;
    public final boolean defaultValue;

    public ApplyBooleanPreference(U1.e_2 key, Boolean value, boolean defaultValue, Continuation completion) {
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyBooleanPreference apply = (ApplyBooleanPreference) q((U1.b_2) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        apply.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        Boolean b = value;
        boolean flag = defaultValue;
        ApplyBooleanPreference apply = new ApplyBooleanPreference(key, b, flag, completion);
        // scope is set only here, so t must run on an instance made by q, as m does.
        apply.scope = scope;
        return apply;
    }

    // Stores the given value, or the default when none was given
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        U1.b_2 updater = (U1.b_2) scope;
        Boolean b = value;
        // A null value falls back to defaultValue, so null with a default of true stores true.
        Boolean resolved = b != null ? b.booleanValue() : defaultValue;
        updater.e(key, resolved);
        return Unit.INSTANCE;
    }
}
