/*
 * Records the current wall-clock time, in milliseconds since the epoch, under the key from
 * settings.getAndroidVersionDeprecationKey in the MutablePreferences passed to invoke.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class TimestampWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final LanguageSettingsMigrator settings;

    public TimestampWriter(LanguageSettingsMigrator settings, Continuation completion) {
        super(2, completion);
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the instance for this edit and runs it straight through; Unit is returned in
        // every case.
        TimestampWriter writer = (TimestampWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only settings is copied; no timestamp is captured here.
        TimestampWriter writer = new TimestampWriter(settings, continuation);
        writer.pendingValue = obj;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) pendingValue;
        Preferences.Key key = (Preferences.Key) settings.getAndroidVersionDeprecationKey();
        // Read when the edit runs, not when the writer is built, so a delayed edit stores the
        // later time.
        long currentTimeMillis = System.currentTimeMillis();
        // Boxed as a Long before storing.
        mutablePreferences.set(key, new Long(currentTimeMillis));
        return Unit.INSTANCE;
    }
}
