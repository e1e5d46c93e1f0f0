/*
 * Sets the Boolean preference named by settings.getSentencesTutorialKey to true inside the
 * MutablePreferences handed to invoke. It uses the same create-then-run pattern as the other flag
 * writers in this package.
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

public final class InstallFlagWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final LanguageSettingsMigrator settings;

    public InstallFlagWriter(LanguageSettingsMigrator settings, Continuation completion) {
        super(2, completion);
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Wraps the preferences in a new writer and runs its body to completion synchronously; the
        // returned value is always Unit.
        InstallFlagWriter writer = (InstallFlagWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InstallFlagWriter writer = new InstallFlagWriter(settings, continuation);
        writer.pendingValue = obj;
        return writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result argument is rethrown before any preference is touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) pendingValue;
        // Writing true when the value is already true leaves the stored value unchanged.
        mutablePreferences.set((Preferences.Key) settings.getSentencesTutorialKey(), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
