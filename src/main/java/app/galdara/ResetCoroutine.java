/*
 * Coroutine body that asks the view model to refresh its audio, passing two null arguments. invoke
 * builds a fresh instance for the given continuation and runs its body at once on the calling
 * thread, returning Unit without suspending.
 */
package app.galdara;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GaldaRaViewModel viewModel;

    public ResetCoroutine(GaldaRaViewModel galdaRaViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = galdaRaViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetCoroutine resetCoroutine = (ResetCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows before any work is done if the resume value carries a failure.
        ResultKt.throwOnFailure(result);
        this.viewModel.refreshAudio(null, null);
        return Unit.INSTANCE;
    }
}
