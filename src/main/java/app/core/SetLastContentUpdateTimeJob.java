/*
 * Preferences block that records timestamp under the key from getLastContentUpdateKey and returns
 * without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLastContentUpdateTimeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LanguageSettingsMigrator viewModel;
    /**
     * Stored boxed as a Long exactly as given; no clock is read here, so the caller chooses the
     * time.
     */
    public final long timestamp;

    public SetLastContentUpdateTimeJob(LanguageSettingsMigrator viewModel, long timestamp, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetLastContentUpdateTimeJob job = new SetLastContentUpdateTimeJob(viewModel, timestamp, completion);
        // Only the preferences object differs between jobs; viewModel and timestamp are copied
        // from this one.
        job.value = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A wrong argument type throws ClassCastException here, and the result is always Unit.
        SetLastContentUpdateTimeJob job = (SetLastContentUpdateTimeJob) create((MutablePreferences) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption is rethrown before the write, leaving the stored time as it was.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) value).set((Preferences.Key) viewModel.getLastContentUpdateKey(), Long.valueOf(timestamp));
        return Unit.INSTANCE;
    }
}
