/*
 * Suspend block over preferences that removes every stored entry: create binds the preferences
 * object to a fresh job, and invoke runs that job at once without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object cache;

    public ClearCacheJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches the two arguments invoke takes, the preferences and the completion
        // continuation.
        ClearCacheJob job = new ClearCacheJob(2, completion);
        job.cache = value;
        return job;
    }

    @Override
    public final Object invoke(Object cache, Object completion) {
        // A first argument that is not MutablePreferences fails here with ClassCastException,
        // before anything is cleared.
        ClearCacheJob job = (ClearCacheJob) create((MutablePreferences) cache, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so clear() runs only on a successful resumption.
        ResultKt.throwOnFailure(result);
        // cache must have been set by create, or the clear() call below throws NullPointerException.
        MutablePreferences preferences = (MutablePreferences) cache;
        preferences.clear();
        return Unit.INSTANCE;
    }
}
