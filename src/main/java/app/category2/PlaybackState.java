package app.category2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs for each change of language, content update state, repository readiness or network, and rebuilds the category screen state.
 */
public final class PlaybackState extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CategoryViewModel viewModel;

    public PlaybackState(CategoryViewModel categoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PlaybackState) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlaybackState(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The refresh has no suspension point, so it runs to its end here.
        return new CategoryRefreshCoroutine(this.viewModel, null).invokeSuspend(Unit.INSTANCE);
    }
}
