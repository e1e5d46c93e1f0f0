package app.parcelable;

import app.events.Result;

/**
 * Per-item body for the search flow: each Result is stored and applied to UI state through a
 * SwitchingLambda.
 */
public final class ForwardResultSuspend extends x7.i_2 implements E7.n_2 {
    public Object result;

    public final SearchViewModel viewModel;

    public ForwardResultSuspend(SearchViewModel viewModel, v7.d_2 continuation) {
                super(2, continuation);
                this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object searchResult, Object continuation) {
        // Here the first argument is the emitted Result, not a scope; q stores it for t.
        ForwardResultSuspend forward = (ForwardResultSuspend) this.q((Result) searchResult, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        forward.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object paramObject, v7.d_2 paramContinuation) {
                ForwardResultSuspend forward = new ForwardResultSuspend(this.viewModel, paramContinuation);
                forward.result = paramObject;
                return forward;
    }

    @Override
    public final Object t(Object paramObject) {
        r7.a_2.e(paramObject);
        Result searchResult = (Result) this.result;
        SearchViewModel viewModel = this.viewModel;
        //обновка данных
        viewModel.updateUiStateWith(new SwitchingLambda(viewModel, 2, searchResult));
        return r7.A_2.a;
    }
}
