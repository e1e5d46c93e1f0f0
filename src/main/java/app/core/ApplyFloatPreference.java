/*
 * A suspend block that stores value as a Float under key in the MutablePreferences passed in as
 * scope. invoke copies it through create, binds the scope to the copy and runs the write at once.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one float under key through the MutablePreferences that is passed in as scope.
 */
public final class ApplyFloatPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create on the copy; invokeSuspend casts it to MutablePreferences.
     */
    public Object scope;
    public final Preferences.Key key;
    public final float value;

    public ApplyFloatPreference(Preferences.Key key, float value, Continuation completion) {
        this.key = key;
        this.value = value;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is dropped; invoke returns Unit.
        ApplyFloatPreference apply = (ApplyFloatPreference) create((MutablePreferences) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        apply.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        ApplyFloatPreference apply = new ApplyFloatPreference(key, value, completion);
        apply.scope = scope;
        return apply;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences updater = (MutablePreferences) scope;
        // Boxed because MutablePreferences.set takes an object value for the key.
        Float f = new Float(value);
        updater.set(key, f);
        return Unit.INSTANCE;
    }
}
