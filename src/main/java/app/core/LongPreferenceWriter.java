/*
 * Writes a fixed long value under a fixed preference key into the MutablePreferences passed to
 * invoke. Both key and value are captured at construction, and create copies them into the
 * instance that performs the write.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LongPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final Preferences.Key key;
    public final long value;

    public LongPreferenceWriter(Preferences.Key key, long value, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The edit happens synchronously inside this call, which then returns Unit.
        LongPreferenceWriter writer = (LongPreferenceWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LongPreferenceWriter writer = new LongPreferenceWriter(key, value, continuation);
        writer.pendingValue = obj;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops with the failure if the incoming result is one.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) pendingValue;
        // Boxes the primitive so a Long is stored; the same value is written on every run.
        preferences.set(key, new Long(value));
        return Unit.INSTANCE;
    }
}
