package app.parcelable;

import app.content3.FlashcardRepository;

import g9.m0_2;

/**
 * Coroutine body that collects the repository's flashcard flow with FlashcardRefresher on each
 * value, launched into the scope handed to this body.
 */
public final class SearchFlowSuspend extends x7.i_2 implements E7.n_2 {
    public Object scope;
    public final SearchViewModel viewModel;

    public SearchFlowSuspend(SearchViewModel viewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object m(Object coroutineScope, Object continuation) {
        // Each call makes a fresh instance bound to the given scope and runs it straight away; the
        // result is always unit.
        SearchFlowSuspend collect = (SearchFlowSuspend) q((d9.z_2) coroutineScope, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        collect.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object paramObject, v7.d_2 paramContinuation) {
        SearchFlowSuspend collect = new SearchFlowSuspend(viewModel, paramContinuation);
        // The scope is kept here because t launches the collection into it.
        collect.scope = paramObject;
        return collect;
    }

    @Override
    public final Object t(Object paramObject) {
        r7.a_2.e(paramObject);
        d9.z_2 coroutineScope = (d9.z_2) this.scope;
        SearchViewModel viewModel = this.viewModel;
        m0_2 flow = ((FlashcardRepository) ((r7.h_2) viewModel.searchService).getValue()).flashcardFlow;
        g9.X_2 flashcardFlow = new g9.X_2(flow);
        FlashcardRefresher refresher = new FlashcardRefresher(viewModel, null);
        g9.v_2 refreshFlow = new g9.v_2(flashcardFlow, refresher);
        viewModel.getViewModelScope();
        //запускаем поток в scope корутины
        g9.c0_2.u(g9.c0_2.s(refreshFlow, d9.I_2.a), coroutineScope);
        return r7.A_2.a;
    }
}
