package app.parcelable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * onEach step of SearchFlowSuspend: each new flashcard value refreshes the search screen's suggestions
 * (SearchViewModel.refreshState).
 */
public final class FlashcardRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final SearchViewModel viewModel;

    public FlashcardRefresher(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FlashcardRefresher step = (FlashcardRefresher) create(value, (Continuation) continuation);
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FlashcardRefresher step = new FlashcardRefresher(viewModel, continuation);
        step.value = value;
        return step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.refreshState();
        return Unit.INSTANCE;
    }
}
