/*
 * Shows an alert as the search screen's modal message. create stores the AlertModalMessage in
 * message on a fresh instance, and invoke runs it at once. invokeSuspend replaces the modal state
 * through SearchReadyState.showModalMessage, inside a compare-and-set loop on the view model's UI
 * state flow.
 */
package app.parcelable;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import app.messages.AlertModalMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowModalMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;
    public final SearchViewModel viewModel;

    public ShowModalMessageJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ShowModalMessageJob job = (ShowModalMessageJob) create((AlertModalMessage) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        ShowModalMessageJob job = new ShowModalMessageJob(viewModel, continuation);
        job.message = o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null alert gets through this cast, but the null check in showModalMessage then rejects
        // it.
        AlertModalMessage alert = (AlertModalMessage) message;
        SearchViewModel viewModel = this.viewModel;
        // Rebuilt from a fresh snapshot on every attempt, so changes published before the swap
        // are carried into the new state.
        SearchReadyState updated;
        MutableStateFlow stateFlow;
        Object current;
        do {
            stateFlow = viewModel.uiStateFlow;
            current = stateFlow.getValue();
            // Only the modal state changes; any modal already in the current state is replaced,
            // not kept.
            updated = ((SearchReadyState) current).showModalMessage(alert);
        } while (!stateFlow.compareAndSet(current, updated));
        return Unit.INSTANCE;
    }
}
