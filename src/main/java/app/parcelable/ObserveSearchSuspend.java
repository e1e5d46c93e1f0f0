/*
 * Coroutine body that starts a search run for the view model's current criteria. It clears the old
 * search and builds a flow from a SearchIndexLoader over the ready state's searchCriteria. It
 * attaches a ForwardResultSuspend so that each emitted Result updates the UI state, then launches
 * the collection in the scope it was created with.
 */
package app.parcelable;

import org.koin.java.KoinJavaComponent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.search.SearchCriteria;
import app.search.SearchIndexLoader;
import app.search.SearchItem;

public final class ObserveSearchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final SearchViewModel viewModel;

    public ObserveSearchSuspend(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ObserveSearchSuspend observe = (ObserveSearchSuspend) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observe.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation paramContinuation) {
        ObserveSearchSuspend observe = new ObserveSearchSuspend(this.viewModel, paramContinuation);
        // The CoroutineScope given to create is kept here and later becomes the scope that the
        // collection is launched in.
        observe.scope = paramObject;
        return observe;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SearchViewModel viewModel = this.viewModel;
        // Clearing happens before the criteria are read, so the criteria come from the state as it
        // is after clearSearch.
        viewModel.clearSearch();
        SearchItem index = (SearchItem) KoinJavaComponent.get(SearchItem.class);
        SearchCriteria raw = viewModel.getReadyState().searchCriteria;
        SearchIndexLoader loader = new SearchIndexLoader(raw, null);
        kotlinx.coroutines.flow.Flow searchFlow = kotlinx.coroutines.flow.FlowKt.flow(loader);
        ForwardResultSuspend forward = new ForwardResultSuspend(viewModel, null);
        kotlinx.coroutines.flow.Flow forwardFlow = kotlinx.coroutines.flow.FlowKt.onEach(searchFlow, forward);
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        // flowOn moves the loader and the onEach step onto the Default dispatcher. launchIn
        // returns at once, so this body ends before any result arrives.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(forwardFlow, kotlinx.coroutines.Dispatchers.getDefault()), coroutineScope);
        return Unit.INSTANCE;
    }
}
