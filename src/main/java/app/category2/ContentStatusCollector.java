/*
 * Coroutine step run for each ContentState that comes from the download status channel. It hands
 * the state to the view model's reduceState, wrapped in a ContentStateReducer, so the screen state
 * can reflect the new status.
 */
package app.category2;

import app.downloads.ContentState;
import app.ui.ContentStateReducer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContentStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Filled by create with the ContentState being handled; invokeSuspend reads it once.
     */
    public Object contentStatus;

    public final CategoryViewModel viewModel;

    public ContentStatusCollector(CategoryViewModel categoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per emission holds that emission's state, so concurrent emissions never
        // overwrite each other's field.
        return ((ContentStatusCollector) create((ContentState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentStatusCollector contentStatusCollector = new ContentStatusCollector(this.viewModel, continuation);
        contentStatusCollector.contentStatus = obj;
        return contentStatusCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentState contentState = (ContentState) this.contentStatus;
        // The second argument, 5, is passed unchanged to ContentStateReducer.
        this.viewModel.reduceState(new ContentStateReducer(contentState, 5));
        return Unit.INSTANCE;
    }
}
