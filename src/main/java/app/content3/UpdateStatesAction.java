/*
 * Suspend lambda that publishes a list as the new value of the MutableStateFlow reached through
 * the storageRoot of a ContentRepository2. create copies the list onto a fresh action, and invoke
 * runs that action at once and returns Unit.
 */
package app.content3;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class UpdateStatesAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create on the new action; the instance that invoke is called on leaves it unset.
     */
    public Object states;

    public final ContentRepository2 cache;

    public UpdateStatesAction(ContentRepository2 cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a List throws ClassCastException.
        UpdateStatesAction action = (UpdateStatesAction) this.create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UpdateStatesAction action = new UpdateStatesAction(this.cache, completion);
        action.states = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List newState = (List) this.states;
        ContentRepository2 owner = this.cache;
        MutableStateFlow stateFlowRef = (MutableStateFlow) owner.storageRoot.getValue();
        Object prevState;
        MutableStateFlow atom;
        /* Atomically replace the current value with the new list */
        do {
            atom = (MutableStateFlow) stateFlowRef;
            // Retries until compareAndSet succeeds against the value just read, so newState
            // replaces whatever other writers stored; compareAndSet compares values by equals.
            prevState = atom.getValue();
        } while (!atom.compareAndSet(prevState, newState));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
