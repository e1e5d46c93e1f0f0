/*
 * Preferences block that stores false under the migrator's document-download-only key and runs
 * straight through without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetDocumentDownloadOnlyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    /**
     * Supplies the preferences key; create copies no other state into a new job.
     */
    public final LanguageSettingsMigrator viewModel;

    public ResetDocumentDownloadOnlyJob(LanguageSettingsMigrator viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResetDocumentDownloadOnlyJob job = new ResetDocumentDownloadOnlyJob(viewModel, completion);
        // The preferences object is bound per job, so the job that create is called on keeps its
        // own value unchanged.
        job.value = value;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Anything other than MutablePreferences throws ClassCastException here, before any write.
        ResetDocumentDownloadOnlyJob job = (ResetDocumentDownloadOnlyJob) create((MutablePreferences) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown, so false is written only on a successful resumption.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) value).set((Preferences.Key) viewModel.getDocumentDownloadOnlyKey(), Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
