/*
 * Sets whether romanized content is shown by swapping a new SearchReadyState into the view model's
 * UI state flow. invoke unboxes the Boolean and hands it to create, which stores it in
 * romanizedEnabled on a fresh instance before invokeSuspend runs.
 */
package app.parcelable;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetRomanizedContentJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public boolean romanizedEnabled;

    public SetRomanizedContentJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Boolean enabled = (Boolean) o;
        enabled.booleanValue();
        SetRomanizedContentJob job = (SetRomanizedContentJob) create(enabled, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SetRomanizedContentJob job = new SetRomanizedContentJob(viewModel, continuation);
        job.romanizedEnabled = (Boolean) o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean enabled = romanizedEnabled;
        SearchViewModel viewModel = this.viewModel;
        SearchReadyState updated;
        MutableStateFlow stateFlow;
        Object current;
        do {
            stateFlow = viewModel.uiStateFlow;
            current = stateFlow.getValue();
            // 32735 is 32767 minus 32, so only showRomanizedContent takes the passed value. The
            // false passed for isConnected is ignored because bit 16 is set.
            updated = SearchReadyState.copyWith((SearchReadyState) current, null, null, null, false, enabled, null, false, null, null, null, null, null, null, null, 32735);
        } while (!stateFlow.compareAndSet(current, updated));
        return Unit.INSTANCE;
    }
}
