package app.parcelable;

import app.search.SearchCriteria;
import app.search.SearchIndexLoader;
import app.search.SearchItem;

/**
 * Clears search, builds a SearchIndexLoader from the current criteria, and launches collection
 * whose items go to ForwardResultSuspend.
 */
public final class ObserveSearchSuspend extends x7.i_2 implements E7.n_2 {
    public Object scope;

    public final SearchViewModel viewModel;

    public ObserveSearchSuspend(SearchViewModel viewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object coroutineScope, Object continuation) {
        ObserveSearchSuspend observe = (ObserveSearchSuspend) this.q((d9.z_2) coroutineScope, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        observe.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object paramObject, v7.d_2 paramContinuation) {
        ObserveSearchSuspend observe = new ObserveSearchSuspend(this.viewModel, paramContinuation);
        observe.scope = paramObject;
        return observe;
    }

    @Override
    public final Object t(Object paramObject) {
        r7.a_2.e(paramObject);
        d9.z_2 coroutineScope = (d9.z_2) this.scope;
        SearchViewModel viewModel = this.viewModel;
        // Criteria are read after clearSearch, so the loader sees whatever state clearSearch
        // leaves behind.
        viewModel.clearSearch();
        SearchItem index = (SearchItem) p5.a_2.v(SearchItem.class, null, null, 6);
        SearchCriteria raw = viewModel.getReadyState().searchCriteria;
        SearchIndexLoader loader = new SearchIndexLoader(raw, null);
        P2.g searchFlow = new P2.g(loader);
        ForwardResultSuspend forward = new ForwardResultSuspend(viewModel, null);
        g9.v_2 forwardFlow = new g9.v_2(searchFlow, forward);
        viewModel.getViewModelScope();
        // Collection is launched into the scope this body received, not into one taken from the
        // view model.
        g9.c0_2.u(g9.c0_2.s(forwardFlow, d9.I_2.a), coroutineScope);
        return r7.A_2.a;
    }
}
