/*
 * A suspend block that sets a single boolean preference inside a preferences edit: invoke builds a
 * fresh copy through create, binds the MutablePreferences to scope and runs invokeSuspend right
 * away. That copy writes value, or defaultValue when value is null, under key.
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
 * Writes one boolean under key through the MutablePreferences that is passed in as scope.
 */
public final class ApplyBooleanPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it; an instance built directly by the constructor
     * has it null.
     */
    public Object scope;
    public final Preferences.Key key;
    public final Boolean value;
    public final boolean defaultValue;

    public ApplyBooleanPreference(Preferences.Key key, Boolean value, boolean defaultValue, Continuation completion) {
        this.key = key;
        this.value = value;
        this.defaultValue = defaultValue;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The work happens on the copy returned by create, so this instance's own scope is never
        // used and it can serve many edits.
        ApplyBooleanPreference apply = (ApplyBooleanPreference) create((MutablePreferences) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        apply.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        Boolean b = value;
        boolean flag = defaultValue;
        ApplyBooleanPreference apply = new ApplyBooleanPreference(key, b, flag, completion);
        apply.scope = scope;
        return apply;
    }

    // Stores the given value, or the default when none was given
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences updater = (MutablePreferences) scope;
        Boolean b = value;
        // Example: value null with defaultValue true stores true; value FALSE stores false
        // whatever the default is.
        Boolean resolved = b != null ? b.booleanValue() : defaultValue;
        updater.set(key, resolved);
        return Unit.INSTANCE;
    }
}
