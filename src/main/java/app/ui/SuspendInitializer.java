/*
 * Suspend lambda that calls checkEnabled on a new TriggerUriTask and returns that result.
 */
package app.ui;

import app.deckbuilder.TriggerUriTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SuspendInitializer suspendInitializer = (SuspendInitializer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Unlike a lambda that returns Unit, this invoke passes the body's result back to the
        // caller.
        return suspendInitializer.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; 2 is the lambda's arity, matching Function2.
        return new SuspendInitializer(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume before any TriggerUriTask is created.
        ResultKt.throwOnFailure(obj);
        return new TriggerUriTask().checkEnabled();
    }

    public SuspendInitializer(int i, Continuation continuation) {
        super(i, continuation);
    }
}
