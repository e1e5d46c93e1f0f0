/*
 * Writes a new connection flag into the search view model's UI state flow. invoke unboxes the
 * Boolean, and create stores it in connected on a fresh instance. invokeSuspend then swaps in a
 * state that differs from the current one only in isConnected.
 */
package app.parcelable;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetConnectedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public boolean connected;

    public SetConnectedJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Boolean isConnected = (Boolean) o;
        // Unboxing throws NullPointerException for a null Boolean before any job is built.
        isConnected.booleanValue();
        SetConnectedJob job = (SetConnectedJob) create(isConnected, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SetConnectedJob job = new SetConnectedJob(viewModel, continuation);
        job.connected = (Boolean) o;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean isConnected = connected;
        SearchViewModel viewModel = this.viewModel;
        SearchReadyState updated;
        MutableStateFlow stateFlow;
        Object current;
        do {
            stateFlow = viewModel.uiStateFlow;
            current = stateFlow.getValue();
            // 32751 is 32767 minus 16, so only isConnected takes the passed value. The loop reads
            // and rebuilds again after any failed compareAndSet, so changes other writers made to
            // other fields are kept.
            updated = SearchReadyState.copyWith((SearchReadyState) current, null, null, null, isConnected, false, null, false, null, null, null, null, null, null, null, 32751);
        } while (!stateFlow.compareAndSet(current, updated));
        return Unit.INSTANCE;
    }
}
