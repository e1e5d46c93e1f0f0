package app.onboarding;

import app.elbenix.RemoteConfigWorkScheduler;
import app.coroutines.Continuation;
import app.coroutines.CoroutineScope;
import app.coroutines.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.lazy.LazyFactory;
import app.lazy.Unit;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

/**
 * Coroutine body that schedules the remote-configuration work. It ignores its scope and has no
 * result.
 */
public final class UpdateRemoteConfigurationFunction extends SuspendLambda implements Function2 {

    public UpdateRemoteConfigurationFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a fresh instance, so every run has its own continuation.
        return ((UpdateRemoteConfigurationFunction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateRemoteConfigurationFunction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any scheduling happens.
        LazyFactory.throwOnFailure(obj);
        UpdateRemoteConfigurationWorker.Companion.getClass();
        RemoteConfigWorkScheduler.schedule();
        return Unit.INSTANCE;
    }
}
