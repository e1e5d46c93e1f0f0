/*
 * Coroutine block that replaces the urgency in AppStateHolder's state flow with the value it was
 * built with; the new value reaches MemoryTrimPublisher only after AppStateHolder's 2000 ms
 * debounce.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStateHolder owner;
    public final UiUrgency urgency;

    public ResetStateJob(AppStateHolder owner, UiUrgency urgency, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.urgency = urgency;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept; only owner and urgency carry into the new job.
        return new ResetStateJob(owner, urgency, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A first argument that is not a CoroutineScope fails here with ClassCastException.
        ResetStateJob job = (ResetStateJob) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableStateFlow state = (MutableStateFlow) owner.scope.getValue();
        MutableStateFlow flow;
        Object current;
        // Atomically replace the current state with the given urgency
        do {
            flow = state;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, urgency));
        return Unit.INSTANCE;
    }
}
