/*
 * Preferences block that writes the string held in key as the content version, under the
 * preferences key from getContentVersionKey, without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetContentVersionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LanguageSettingsMigrator viewModel;
    /**
     * Holds the value to store, not a preferences key; create copies it into every new job.
     */
    public final String key;

    public SetContentVersionJob(LanguageSettingsMigrator viewModel, String key, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetContentVersionJob job = new SetContentVersionJob(viewModel, key, completion);
        // Each job gets its own preferences object, while viewModel and key carry over unchanged.
        job.value = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke returns Unit whatever invokeSuspend returns, and an argument of the wrong type
        // fails with ClassCastException.
        SetContentVersionJob job = (SetContentVersionJob) create((MutablePreferences) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On a failed result the exception is rethrown and nothing is written.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) value).set((Preferences.Key) viewModel.getContentVersionKey(), key);
        return Unit.INSTANCE;
    }
}
