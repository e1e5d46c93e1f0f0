package app.category2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs for each change of the repository's content statuses and rebuilds the category screen state.
 */
public final class ContentRefAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CategoryViewModel viewModel;

    public ContentRefAction(CategoryViewModel categoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ContentRefAction) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContentRefAction(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The refresh has no suspension point, so it runs to its end here.
        return new CategoryRefreshCoroutine(this.viewModel, null).invokeSuspend(Unit.INSTANCE);
    }
}
