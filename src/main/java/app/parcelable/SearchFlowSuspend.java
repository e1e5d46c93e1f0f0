/*
 * Coroutine body that keeps the view model in step with the flashcard repository. It takes the
 * repository's flashcardFlow from the lazy searchService and wraps it read-only. It runs a
 * FlashcardRefresher on every value, launching that collection on the Default dispatcher in the
 * scope passed to create.
 */
package app.parcelable;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.content3.FlashcardRepository;


public final class SearchFlowSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final SearchViewModel viewModel;

    public SearchFlowSuspend(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SearchFlowSuspend coroutine = (SearchFlowSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object paramObject, Continuation paramContinuation) {
        SearchFlowSuspend coroutine = new SearchFlowSuspend(viewModel, paramContinuation);
        coroutine.scope = paramObject;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SearchViewModel viewModel = this.viewModel;
        MutableStateFlow flow = ((FlashcardRepository) ((Lazy) viewModel.searchService).getValue()).flashcardFlow;
        // asStateFlow gives a read-only view of the same flow, so collectors see the repository's
        // updates but cannot set the value.
        kotlinx.coroutines.flow.StateFlow flashcardFlow = FlowKt.asStateFlow(flow);
        FlashcardRefresher refresher = new FlashcardRefresher(viewModel, null);
        // A StateFlow hands its current value to a new collector first, so the refresher runs once
        // at launch and then for each later change; equal consecutive values are not emitted
        // again.
        kotlinx.coroutines.flow.Flow refreshFlow = FlowKt.onEach(flashcardFlow, refresher);
        androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        //запускаем поток в scope корутины
        FlowKt.launchIn(FlowKt.flowOn(refreshFlow, kotlinx.coroutines.Dispatchers.getDefault()), coroutineScope);
        return Unit.INSTANCE;
    }
}
