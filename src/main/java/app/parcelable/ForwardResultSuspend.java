/*
 * Coroutine body that takes each search Result and pushes it into the view model's UI state.
 * invoke makes a fresh copy through create, which stores the Result in result. It then runs
 * invokeSuspend once, which wraps the view model and that Result in a SearchStatusUpdate and
 * passes it to updateUiStateWith.
 */
package app.parcelable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.result.Result;

public final class ForwardResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public final SearchViewModel viewModel;

    public ForwardResultSuspend(SearchViewModel viewModel, Continuation continuation) {
                super(2, continuation);
                this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object searchResult, Object continuation) {
        // The cast to Result fails for any other value before create runs.
        ForwardResultSuspend forward = (ForwardResultSuspend) this.create((Result) searchResult, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        forward.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation paramContinuation) {
                ForwardResultSuspend forward = new ForwardResultSuspend(this.viewModel, paramContinuation);
                forward.result = paramObject;
                return forward;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // invoke always passes unit, so throwOnFailure finds no failure to rethrow on that path.
        ResultKt.throwOnFailure(paramObject);
        Result searchResult = (Result) this.result;
        SearchViewModel viewModel = this.viewModel;
        //обновка данных
        viewModel.updateUiStateWith(new SearchStatusUpdate(viewModel, searchResult));
        return Unit.INSTANCE;
    }
}
