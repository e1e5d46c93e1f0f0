/*
 * Coroutine body that calls resumePlayback on the view model's audio controller. invoke creates a
 * fresh instance bound to the passed continuation and runs the body immediately. ViewModelTask
 * kind 1 launches it in the view model's scope.
 */
package app.galdara;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StopPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GaldaRaViewModel viewModel;

    public StopPlaybackCoroutine(GaldaRaViewModel galdaRaViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = galdaRaViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StopPlaybackCoroutine stopPlaybackCoroutine = (StopPlaybackCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stopPlaybackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; only the view model carries over to the new instance.
        return new StopPlaybackCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.getAudioController().resumePlayback();
        return Unit.INSTANCE;
    }
}
