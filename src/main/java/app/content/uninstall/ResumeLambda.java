/*
 * Suspend block that sends SearchResultsHolder as an event through its DownloadViewModel and then
 * calls cancelWork on it.
 */
package app.content.uninstall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResumeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadViewModel owner;

    public ResumeLambda(DownloadViewModel downloadViewModel, Continuation continuation) {
        this.owner = downloadViewModel;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a fresh copy made by create for the given continuation. The return is Unit
        // regardless of what invokeSuspend yields.
        ResumeLambda lambda = (ResumeLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResumeLambda(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SearchResultsHolder event = SearchResultsHolder.INSTANCE;
        DownloadViewModel viewModel = this.owner;
        // The event is sent before cancelWork is called; swapping the two lines changes which one
        // the view model sees first.
        viewModel.sendEvent(event);
        viewModel.cancelWork();
        return Unit.INSTANCE;
    }
}
