/*
 * A coroutine body that calls RemoteConfigWorkScheduler.schedule to schedule the
 * remote-configuration update work, then finishes.
 */
package app.onboarding;

import app.elbenix.RemoteConfigWorkScheduler;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

public final class UpdateRemoteConfigurationFunction extends SuspendLambda implements Function2<Object, Object, Object> {

    public UpdateRemoteConfigurationFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh instance through create and runs it with Unit, so each call is a
        // separate run.
        return ((UpdateRemoteConfigurationFunction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused. The arity is fixed at 2, and only the continuation is
        // kept.
        return new UpdateRemoteConfigurationFunction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so nothing is scheduled in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        UpdateRemoteConfigurationWorker.Companion.getClass();
        RemoteConfigWorkScheduler.schedule();
        return Unit.INSTANCE;
    }
}
