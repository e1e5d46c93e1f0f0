/*
 * Republishes the search criteria and then restarts searching. It reads includePrimaryLanguage
 * once, swaps in a state with the negated value, and then swaps the value it read back in. It then
 * cancels any running suggestion job, launches a new SearchFlowSuspend in the view model scope and
 * calls restartSearch.
 */
package app.parcelable;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import app.search.SearchCriteria;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleSearchCriteriaJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public ToggleSearchCriteriaJob(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ToggleSearchCriteriaJob job = (ToggleSearchCriteriaJob) create(o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ToggleSearchCriteriaJob(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SearchViewModel viewModel = this.viewModel;
        SearchCriteria criteria = viewModel.snapshot().searchCriteria;
        SearchReadyState state = viewModel.snapshot();
        // This is read from a snapshot before either loop. The restore loop writes this value back
        // even if another writer changed the flag in between.
        boolean includePrimaryLanguage = criteria.includePrimaryLanguage;
        // Publish the flipped criteria first, then the original value again
        SearchReadyState toggled;
        MutableStateFlow stateFlow;
        Object current;
        do {
            stateFlow = viewModel.uiStateFlow;
            current = stateFlow.getValue();
            state = (SearchReadyState) current;
            // 32511 is 32767 minus 256, so only searchCriteria changes. The rest of the criteria
            // is copied from the state being replaced, through SearchCriteria.copy$default with
            // mask 507.
            toggled = SearchReadyState.copyWith(state, null, null, null, false, false, null, false, SearchCriteria.copy$default(state.searchCriteria, null, false, !includePrimaryLanguage, 507), null, null, null, null, null, null, 32511);
        } while (!stateFlow.compareAndSet(current, toggled));
        SearchReadyState latest;
        SearchReadyState restored;
        // This loop reads the flow again instead of reusing toggled, so changes made after the
        // first swap are kept in the restored state.
        do {
            current = stateFlow.getValue();
            latest = (SearchReadyState) current;
            restored = SearchReadyState.copyWith(latest, null, null, null, false, false, null, false, SearchCriteria.copy$default(latest.searchCriteria, null, false, includePrimaryLanguage, 507), null, null, null, null, null, null, 32511);
        } while (!stateFlow.compareAndSet(current, restored));
        kotlinx.coroutines.Job job = viewModel.suggestionJob;
        if (job != null) {
            // The previous suggestion job is cancelled before its reference is overwritten, so
            // suggestionJob tracks only the newest launched job.
            job.cancel(null);
        }
        viewModel.suggestionJob = kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchFlowSuspend(viewModel, null));
        viewModel.restartSearch();
        return Unit.INSTANCE;
    }
}
