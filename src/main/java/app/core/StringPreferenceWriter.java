/*
 * Writes a String value, captured with its key at construction, into the MutablePreferences passed
 * to invoke; create copies key and value into the instance that performs the write.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final Preferences.Key key;
    public final String value;

    public StringPreferenceWriter(Preferences.Key key, String value, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Performs the write synchronously and always returns Unit, never a suspension marker.
        StringPreferenceWriter writer = (StringPreferenceWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StringPreferenceWriter writer = new StringPreferenceWriter(key, value, continuation);
        writer.pendingValue = obj;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the failure carried by obj, if there is one, before writing.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) pendingValue).set(key, value);
        return Unit.INSTANCE;
    }
}
