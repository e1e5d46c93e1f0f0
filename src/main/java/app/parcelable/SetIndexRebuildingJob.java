/*
 * Records whether the search index is rebuilding in the view model's UI state flow. The value
 * arrives as a Boolean through invoke, and create stores it in indexRebuilding on a fresh
 * instance. invokeSuspend publishes it with a compare-and-set retry loop.
 */
package app.parcelable;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIndexRebuildingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public boolean indexRebuilding;

    public SetIndexRebuildingJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Boolean rebuilding = (Boolean) o;
        rebuilding.booleanValue();
        SetIndexRebuildingJob job = (SetIndexRebuildingJob) create(rebuilding, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SetIndexRebuildingJob job = new SetIndexRebuildingJob(viewModel, continuation);
        // The Boolean is unboxed here; a null value would already have thrown in invoke.
        job.indexRebuilding = (Boolean) o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean rebuilding = indexRebuilding;
        SearchViewModel viewModel = this.viewModel;
        SearchReadyState updated;
        MutableStateFlow stateFlow;
        Object current;
        do {
            stateFlow = viewModel.uiStateFlow;
            current = stateFlow.getValue();
            // 32639 is 32767 minus 128, so only searchIndexIsRebuilding changes. The current value
            // must be a SearchReadyState, or the cast throws ClassCastException.
            updated = SearchReadyState.copyWith((SearchReadyState) current, null, null, null, false, false, null, rebuilding, null, null, null, null, null, null, null, 32639);
        } while (!stateFlow.compareAndSet(current, updated));
        return Unit.INSTANCE;
    }
}
